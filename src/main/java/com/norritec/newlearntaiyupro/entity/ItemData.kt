/*
 * Holds display data for one item; only the title has no default.
 */
package com.norritec.newlearntaiyupro.entity

data class ItemData(
    val title :String,
    val subTitle :String = "",
    var imageRes :Int = 0,
    val rating :Float = 5.0f,
    val pid :String = "",
    val url :String = ""
)
