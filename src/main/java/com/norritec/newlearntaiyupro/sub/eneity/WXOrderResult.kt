/*
 * Wraps one WXOrder together with a numeric code and a message.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class WXOrderResult(
        val code: Int,
        val data: WXOrder,
        val msg: String
)
