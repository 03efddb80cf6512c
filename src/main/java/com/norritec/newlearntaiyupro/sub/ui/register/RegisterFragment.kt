/*
 * Collects a phone number and password for sign-up, each typed twice, and passes them to
 * RegisterViewModel. Watchers on the two confirmation fields flag mismatches as the user types.
 * The register button checks the same equality again before calling register. Results come back
 * through the view model's LiveData: messages become toasts, and a registration event calls
 * signUpSuccess and moves on to the user info screen.
 */
package com.norritec.newlearntaiyupro.sub.ui.register

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.sub.ext.enterSignUp
import com.norritec.newlearntaiyupro.sub.ext.signUpSuccess
import kotlinx.android.synthetic.main.fragment_register.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RegisterFragment : BaseFragment() {

    /**
     * Resolved through Koin on first use; later accesses reuse the same instance.
     */
    private val viewModel by lazy { getViewModel<RegisterViewModel>() }

    override fun initialView() {
        enterSignUp()
        forgetButton.setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_forgetFragment)
        }
        signText.setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_loginFragment)
        }
        protocolText.setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_protocolFragment)
        }
        phoneCheckEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Runs only when the confirmation field changes, comparing it with the phone
                // field's current text; for example, 138 against 1380 shows the error, which
                // clears once both read 1380.
                phoneCheckEditText.error =
                    if (p0.toString() != phoneEditText.text.toString()) "手机号不一致" else null
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
        pswCheckEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                pswCheckEditText.error =
                    if (p0.toString() != pswEditText.text.toString()) "密码不一致" else null
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        registerButton.setOnClickListener {
            checkInput()
        }
    }

    private fun checkInput() {
        val phone = phoneEditText.text.toString()
        val psw = pswEditText.text.toString()
        val phoneCheck = phoneCheckEditText.text.toString()
        val pswCheck = pswCheckEditText.text.toString()

        // A mismatch stops here with no message beyond any error the watchers have set; two empty
        // fields are equal, so they pass both checks.
        if (phone != phoneCheck) return
        if (psw != pswCheck) return

        // The phone number is also sent as user name and as its confirmation, and the password as
        // its own confirmation.
        viewModel.register(phone, psw)
    }

    override fun initialSubscribe() {
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer { toast(it) })
        // The view model posts this only after writing the token and user info to Paper, so both
        // are stored before signUpSuccess runs.
        viewModel.registerLiveData.observe(viewLifecycleOwner, Observer {
            signUpSuccess()
            findNavController().navigate(R.id.action_registerFragment_to_userInfoFragment)
        })
    }

    override fun getLayout(): Int = R.layout.fragment_register
}
