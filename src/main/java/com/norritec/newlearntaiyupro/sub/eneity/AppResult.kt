/*
 * A list of AppInfo entries with an integer err code and a message.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class AppResult(
    val data: List<AppInfo>,
    val err: Int,
    val msg: String
)
