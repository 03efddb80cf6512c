/*
 * Data-binding adapters that push view-model values into views: a Boolean picks one of two
 * background drawables for a ConstraintLayout, and Double prices become TextView text, with the
 * original price also struck through.
 */
package com.norritec.newlearntaiyupro.sub.binding

import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.norritec.newlearntaiyupro.R

@BindingAdapter(value = ["app:selected_background"])
fun setSelectedBg(layout: ConstraintLayout, selected: Boolean) {
    val bg = if (selected) R.drawable.ic_huiyuan_bg_sel else R.drawable.ic_huiyuan_bg_nor
    layout.setBackgroundResource(bg)
}

@BindingAdapter(value = ["app:amount_text"])
fun setAmount(textView: TextView, amount: Double) {
    // The Double goes through Kotlin's default string form with no rounding, so 12.0 shows as
    // "RMB12.0" and 9.9 as "RMB9.9".
    textView.text = "RMB$amount"
}

@BindingAdapter(value = ["app:origin_text"])
fun setOriginAmount(textView: TextView, amount: Double) {
    // Strike-through is added to the paint's flags, marking this as the original price.
    textView.paint.flags = textView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    textView.text = "原价：￥$amount"
}
