/*
 * Shows a consent dialog that cannot be cancelled, whose message holds two clickable ranges
 * leading to the user agreement and privacy policy pages. Setup runs in onStart, when the Dialog
 * and its window already exist for sizing, background and button listeners. Confirm writes false
 * under "policy_flag" in Paper storage before closing, while cancel closes without writing. Each
 * link closes the dialog and navigates with a title and the resource text, after "***" and "###"
 * are substituted, as arguments.
 */
package com.norritec.newlearntaiyupro.ui.policy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.norritec.newlearntaiyupro.R

import io.paperdb.Paper

class PolicyDialog : DialogFragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_policy, container, false)
    }


    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.let {
            // Full width with wrap-content height stretches the dialog across the screen. The
            // transparent drawable removes the default window background, so only the inflated
            // layout is drawn.
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            dialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            // Turns off back-press and outside-touch dismissal, which leaves the two buttons and
            // the two links as the only ways out.
            isCancelable = false

            initialText()
            dialog.findViewById<Button>(R.id.cancelButton).setOnClickListener {
                dialog.dismiss()
            }
            dialog.findViewById<Button>(R.id.confirmButton).setOnClickListener {
                Paper.book().write("policy_flag", false)
                dialog.dismiss()
            }
        }
    }

    private fun initialText() {
        val builder = SpannableString(getString(R.string.dialog))
        val blueSpan = ForegroundColorSpan(Color.BLUE)
        val blueSpan1 = ForegroundColorSpan(Color.BLUE)
        // Offsets 17–23 and 24–30 index into the dialog string. Each range is set twice, once with
        // a blue color span and once with a ClickableSpan, so a change to the string's wording
        // needs both copies of each offset pair updated.
        builder.setSpan(blueSpan, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(blueSpan1, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                dismiss()
                findNavController().navigate(
                    R.id.action_global_policyFragment,
                    bundleOf("title" to "用户协议", "message" to getString(R.string.fuwu).replace("***",getString(R.string.app_name),false).replace("###","示例公司",false))
                )
            }

            // Suppresses the default link underline; the color comes from the separate
            // ForegroundColorSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

        },17, 23,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        builder.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                dismiss()

                findNavController().navigate(
                    R.id.action_global_policyFragment,
                    bundleOf("title" to "隐私政策", "message" to getString(R.string.yinsiMsg).replace("***",getString(R.string.app_name),false).replace("###","示例公司",false))
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

        }, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // hides the tint that would otherwise flash on the tapped range.
        requireView().findViewById<TextView>(R.id.messageText).highlightColor = Color.TRANSPARENT
        requireView().findViewById<TextView>(R.id.messageText).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.messageText).text = builder
    }
}
