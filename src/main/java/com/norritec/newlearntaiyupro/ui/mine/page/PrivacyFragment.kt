/*
 * Shows the privacy text resource with every "***" replaced by the app name and every "###"
 * replaced by a fixed company name, matching case-sensitively.
 */
package com.norritec.newlearntaiyupro.ui.mine.page

import android.widget.TextView

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment

class PrivacyFragment : BaseFragment() {
    override fun initialView() {
        val text = requireView().findViewById<TextView>(R.id.priText)
        text.text = getString(R.string.yinsiMsg).replace("***",getString(R.string.app_name),false).replace("###","示例公司",false)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_privacy
    }
}
