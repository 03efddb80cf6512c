/*
 * Wraps one UserInfo together with a numeric code and a message.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class UserResult(
        val code: Int,
        val data: UserInfo,
        val msg: String
)
