/*
 * Shows the protocol screen from the fragment_protocol layout, building its text once from the
 * yinsiMsg string resource when the base class calls initialView.
 */
package com.norritec.newlearntaiyupro.sub.ui.protocol

import android.widget.TextView
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment

class ProtocolFragment : BaseFragment() {

    override fun initialView() {
        val messageText = requireView().findViewById<TextView>(R.id.messageText)
        // Fill the app name and company placeholders in the protocol text
        messageText.text = getString(R.string.yinsiMsg)
            .replace("***", getString(R.string.app_name))
            .replace("###","示例公司")
    }

    override fun getLayout(): Int = R.layout.fragment_protocol
}
