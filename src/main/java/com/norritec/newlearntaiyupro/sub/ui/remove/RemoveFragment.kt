/*
 * Screen for removing a phone number from the account. The two click listeners pass the typed
 * phone, password and code to RemoveViewModel, and three observers render its outputs. A
 * successful removal deletes the stored user_info and token from Paper, then navigates back.
 */
package com.norritec.newlearntaiyupro.sub.ui.remove

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import io.paperdb.Paper
import kotlinx.android.synthetic.main.remove_fragment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoveFragment : BaseFragment() {

    private val viewModel: RemoveViewModel by viewModel()

    override fun initialView() {
        senCodeText.setOnClickListener {
            viewModel.sendCode(phoneEditText.text.toString())
        }
        removeButton.setOnClickListener {
            viewModel.removePhone(
                phoneEditText.text.toString(),
                pswEditText.text.toString(),
                codeEditText.text.toString()
            )
        }
    }

    override fun initialSubscribe() {
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            toast(it)
        })
        viewModel.sendBtnLiveData.observe(viewLifecycleOwner, Observer {
            updateSendCode(it)
        })
        // The posted value is ignored: any emission means the server accepted the removal, so the
        // local session is wiped before leaving the screen.
        viewModel.removeLiveData.observe(viewLifecycleOwner, Observer {
            Paper.book().delete("user_info")
            Paper.book().delete("token")
            findNavController().navigateUp()
        })

    }

    /**
     * The Pair's first value decides both the colour and whether the view is clickable; the second
     * value is the label, either a countdown such as "42s" or the reset text.
     */
    private fun updateSendCode(it: Pair<Boolean, String>) {
        senCodeText.setTextColor(
            Color.parseColor(
                if (it.first) {
                    "#FF547C"
                } else {
                    "#cccccc"
                }
            )
        )
        senCodeText.text = it.second
        // Disabling the view while the countdown runs stops a second send request from starting
        // another overlapping countdown.
        senCodeText.isEnabled = it.first
    }

    override fun getLayout(): Int = R.layout.remove_fragment
}
