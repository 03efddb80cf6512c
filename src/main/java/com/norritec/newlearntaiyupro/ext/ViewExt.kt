package com.norritec.newlearntaiyupro.ext

import android.view.View
import androidx.fragment.app.Fragment

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE frees the view's layout space; invisible() below keeps it.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The status bar height in pixels, from the system's status_bar_height dimension.
 */
fun Fragment.statusHeight(): Int =
    resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
