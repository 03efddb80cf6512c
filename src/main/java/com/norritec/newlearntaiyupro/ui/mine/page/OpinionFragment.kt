/*
 * Imitates submitting feedback. A tap on the commit button shows a progress dialog for two seconds
 * and then an alert reporting success. No input is read or sent; the wait runs in the fragment's
 * lifecycleScope.
 */
package com.norritec.newlearntaiyupro.ui.mine.page

import android.app.ProgressDialog
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpinionFragment : BaseFragment() {
    override fun initialView() {
        val button = requireView().findViewById<Button>(R.id.commitBtn)
        button.setOnClickListener {
            // Each tap launches its own coroutine, so repeated taps start separate dialog
            // sequences.
            lifecycleScope.launch {
                val progressDialog = ProgressDialog.show(context, "", "提交中...")
                // Suspends without blocking the main thread; cancelled along with lifecycleScope
                // if the fragment's lifecycle ends first, and the dialog is closed either way.
                try {
                    delay(2000)
                } finally {
                    progressDialog.dismiss()
                }
                // Reached only when the wait finishes normally, because a cancelled delay throws
                // and leaves the coroutine after the finally block.
                AlertDialog.Builder(context!!)
                    .setMessage("提交成功")
                    .setPositiveButton("确认", null)
                    .show()
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_opinion
    }
}
