/*
 * Wraps one AliOrder with an integer result code and a message.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class AliOrderResult(
    val code: Int,
    val data: AliOrder,
    val msg: String
)
