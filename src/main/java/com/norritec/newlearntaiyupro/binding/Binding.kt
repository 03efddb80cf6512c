/*
 * Data binding adapters that map custom XML attributes onto ImageView and TextView setters.
 */
package com.norritec.newlearntaiyupro.binding

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("app:image_src")
fun setImageSrc(imageView: ImageView, imageRes: Int) {
    imageView.setImageResource(imageRes)
}

@BindingAdapter("app:info_textColor")
fun setTextColor(textView: TextView, color: String) {
    // parseColor throws for text it cannot read, so "red" or "#FF0000" works but "#12" crashes the
    // binding.
    textView.setTextColor(Color.parseColor(color))
}

@BindingAdapter("app:drawable_start")
fun setTextDrawableStart(textView: TextView, imageRes: Int) {
    val drawable = textView.context.getDrawable(imageRes)
    drawable?.apply {
        // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are set
        // by hand; a null drawable simply clears the start slot.
        this.setBounds(0, 0, minimumWidth, minimumHeight)
    }
    textView.setCompoundDrawablesRelative(drawable, null, null, null)
}
