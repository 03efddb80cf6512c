/*
 * Displays a titled page of policy text taken from the fragment arguments "title" and "message".
 * The toolbar is padded down by the status bar height, and its back icon navigates up.
 */
package com.norritec.newlearntaiyupro.ui.policy

import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.ext.statusHeight

class PolicyFragment : BaseFragment() {

    /**
     * Read on first access, by which point the arguments are attached; a missing key gives an
     * empty string.
     */
    private val message: String by lazy {
        requireArguments().getString("message", "")
    }

    override fun initialView() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.mineToolbar)
        toolbar.setPadding(0, statusHeight(), 0, 0)
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back)
        // Falls back to a default title when no "title" argument is supplied.
        toolbar.title = requireArguments().getString("title", "隐私协议")
        toolbar.setNavigationOnClickListener {
            toolbar.findNavController().navigateUp()
        }

        val policyText = requireView().findViewById<TextView>(R.id.policyText)

        policyText.text = message
    }

    override fun getLayout(): Int {
        return R.layout.fragment_policy
    }
}
