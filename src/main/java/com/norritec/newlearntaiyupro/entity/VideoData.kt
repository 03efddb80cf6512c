/*
 * Groups a numeric code, a data string and a message text.
 */
package com.norritec.newlearntaiyupro.entity

data class VideoData(
    val code :Int,
    val data :String,
    val msg :String
)
