/*
 * Holds the title, subtitle, image resource and audio URL for one listening item.
 */
package com.norritec.newlearntaiyupro.ui.explore

data class Hearing(val title: String, val subTitle: String, val imageRes: Int, val url: String)
