/*
 * This is the login screen: the sign-in button passes the phone and password fields to
 * LoginViewModel.login, while other texts open the register, forgotten-password and protocol
 * screens. Observers route the user after a successful login and toast messages the view model
 * posts. The type_login argument decides whether login leads to the profile screen or into a
 * payment flow.
 */
package com.norritec.newlearntaiyupro.sub.ui.login

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    private val model: LoginViewModel by viewModel()

    /**
     * This is read once on first use; a missing argument bundle and a missing key both give false.
     */
    private val navigationFlag by lazy {
        arguments?.getBoolean("type_login", false) ?: false
    }

    override fun initialView() {

        requireView().findViewById<Button>(R.id.signUpButton).setOnClickListener {
            // The fields are read on each click, so the latest text is sent.
            val phone = requireView().findViewById<TextInputEditText>(R.id.phoneEditText).text.toString()
            val psw = requireView().findViewById<TextInputEditText>(R.id.pswEditText).text.toString()
            model.login(phone, psw)
        }

        requireView().findViewById<TextView>(R.id.registerText).setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_loginFragment_to_registerFragment)
        )

        requireView().findViewById<TextView>(R.id.forgetText).setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_loginFragment_to_forgetFragment)
        )

        requireView().findViewById<TextView>(R.id.protocolText).setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_loginFragment_to_protocolFragment)
        )


        requireView().findViewById<ImageView>(R.id.backImage).setOnClickListener {
            findNavController().navigateUp()
        }

    }

    override fun initialSubscribe() {
        model.loginLiveData.observe(
            viewLifecycleOwner
        ) {
            // Without the flag the user goes to the profile screen; with it, a vip_info.status
            // other than 1 sends them to payment, and status 1 returns to the previous screen.
            if (!navigationFlag) {
                findNavController().navigate(R.id.action_loginFragment_to_userInfoFragment)
            } else {
                if (it.vip_info.status != 1) {
                    findNavController().navigate(R.id.action_loginFragment_to_payFragment)
                } else
                    findNavController().navigateUp()
            }
        }

        model.messageLiveData.observe(
            viewLifecycleOwner
        ) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayout() = R.layout.fragment_login
}
