/*
 * Displays the app name followed by "V" and the installed version name in one text view, filled in
 * by initialView on the layout from getLayout.
 */
package com.norritec.newlearntaiyupro.ui.mine.page

import android.annotation.SuppressLint
import android.widget.TextView

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment

@SuppressLint("SetTextI18n")
class AboutFragment : BaseFragment() {
    override fun initialView() {
        val nameTv = requireView().findViewById<TextView>(R.id.nameTv)
        // getPackageInfo with flags 0 looks up this app's own package, read only for its
        // versionName.
        nameTv.text = "${resources.getString(R.string.app_name)} V${context?.packageManager?.getPackageInfo(requireContext().packageName,0)?.versionName}"
    }

    override fun getLayout() = R.layout.fragment_about
}
