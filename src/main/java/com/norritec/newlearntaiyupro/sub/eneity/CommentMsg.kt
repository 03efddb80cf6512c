/*
 * An id, five message strings, two integer open fields, a package name and a URL.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class CommentMsg(
    val id: Int,
    val msg1: String,
    val msg2: String,
    val msg3: String,
    val msg4: String,
    val msg5: String,
    val open: Int,
    val open_other: Int,
    val pakegename: String,
    val url: String
)
