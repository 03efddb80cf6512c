/*
 * One app entry: a function key and value, with app id, record id and status.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class AppInfo(
    val app_func_key: String,
    val app_func_val: String,
    val app_id: Int,
    val id: Int,
    val status: Int
)
