/*
 * Drives the phone-activation screen: clicks send the phone number, or the phone and code, to
 * ActiveViewModel, and its LiveData flows back as toasts, send-code label updates and navigation.
 * A true activation result pops this screen off the back stack.
 */
package com.norritec.newlearntaiyupro.sub.ui.active

import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveFragment : BaseFragment() {

    /**
     * Resolved through Koin from the ActiveViewModel definition in subViewModelModule, which
     * supplies its UserApi.
     */
    private val model: ActiveViewModel by viewModel()

    override fun getLayout() = R.layout.active_fragment

    override fun initialView() {
        // Each click reads the phone field afresh, so the code goes to whatever number is typed
        // then.
        view!!.findViewById<TextView>(R.id.senCodeText).setOnClickListener {
            val text = view!!.findViewById<TextInputEditText>(R.id.phoneEditText)
            model.sendCode(text.text.toString())
        }
        view!!.findViewById<Button>(R.id.activePhoneButton).setOnClickListener {
            val phoneText = view!!.findViewById<TextInputEditText>(R.id.phoneEditText)
            val codeText = view!!.findViewById<TextInputEditText>(R.id.codeEditText)
            model.activePhone(phoneText.text.toString(), codeText.text.toString())
        }
    }

    override fun initialSubscribe() {
        model.messageLiveData.observe(viewLifecycleOwner, Observer { s ->
            toast(s)
        })
        model.activePhoneLiveData.observe(viewLifecycleOwner, Observer<Boolean> {})
        model.sendBtnLiveData.observe(viewLifecycleOwner, Observer { sendBtn ->
            updateSendCode(sendBtn)
        })
        // Only a true result navigates up; false leaves the user here to retry.
        model.activePhoneLiveData.observe(viewLifecycleOwner, Observer {
            if (it) {
                findNavController().navigateUp()
            }
        })
    }

    /**
     * The first value enables the label and picks red over grey; the second becomes its text.
     */
    private fun updateSendCode(sendBtn: Pair<Boolean, String>) {
        view!!.findViewById<TextView>(R.id.senCodeText).run {
            setTextColor(Color.parseColor(if (sendBtn.first) "#FD3E3E" else "#cccccc"))
            text = sendBtn.second
            isEnabled = sendBtn.first
        }
    }

}
