/*
 * Plain data holder for one video entry's display fields.
 */
package com.norritec.newlearntaiyupro.ui.video

data class VideoItem(
    val number: String,
    var title: String,
    var subTitle: String,
    var textColor: String,
    val vid: String,
)
