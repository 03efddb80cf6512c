/*
 * Holds a status code, untyped data and a message, and judges success by the code alone.
 */
package com.norritec.newlearntaiyupro.sub.eneity

import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE

data class Result(
    val code: Int,
    val data: Any,
    val msg: String
) {
    fun isSuccess(): Boolean {
        return code == SUCCESS_CODE
    }
}
