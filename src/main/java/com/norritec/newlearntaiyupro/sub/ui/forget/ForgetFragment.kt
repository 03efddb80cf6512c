/*
 * Wires the password-reset screen: clicks pass the phone, password and code fields to
 * ForgetViewModel, and its LiveData drives toasts, the send-code button state and leaving the
 * screen. Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
 */
package com.norritec.newlearntaiyupro.sub.ui.forget

import android.graphics.Color

import androidx.navigation.fragment.findNavController

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_forget.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ForgetFragment : BaseFragment() {

    /**
     * The view model is resolved through Koin on first access rather than at construction.
     */
    private val viewModel by lazy { getViewModel<ForgetViewModel>() }

    override fun initialView() {
        senCodeText.setOnClickListener {
            // Field text is passed exactly as typed, with no trimming.
            viewModel.sendCode(phoneEditText.text.toString())
        }
        editButton.setOnClickListener {
            viewModel.modifyPwd(
                phoneEditText.text.toString(),
                pswEditText.text.toString(),
                codeEditText.text.toString()
            )
        }
        protocolText.setOnClickListener {
            findNavController().navigate(R.id.action_forgetFragment_to_protocolFragment)
        }
    }

    override fun initialSubscribe() {
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }
        viewModel.sendBtnLiveData.observe(viewLifecycleOwner) {
            updateSendCode(it)
        }
        // Any emission, whatever its value, pops back to the previous screen.
        viewModel.resetLiveData.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

    }

    private fun updateSendCode(pair: Pair<Boolean, String>) {
        // For example, (false, "42s") shows a grey "42s" and blocks clicks, while (true, label)
        // restores the accent colour and enables the button.
        senCodeText.setTextColor(Color.parseColor(if (pair.first) "#FD886A" else "#cccccc"))
        senCodeText.text = pair.second
        senCodeText.isEnabled = pair.first
    }

    override fun getLayout(): Int {
        return R.layout.fragment_forget
    }
}
