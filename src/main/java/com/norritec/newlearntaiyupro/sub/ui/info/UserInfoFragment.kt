/*
 * Shows the signed-in user's profile. initialView requests user info and wires the sign-out, VIP
 * purchase and account-removal controls. initialSubscribe renders each posted UserInfo and
 * navigates back once sign-out completes. updateView maps the VIP status and type codes to a label
 * and shows the remaining days, and showRemoveDialog opens a bottom sheet that leads to the
 * removal screen. Views are looked up with requireView, so these methods rely on the fragment's
 * view already existing.
 */
package com.norritec.newlearntaiyupro.sub.ui.info

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.ext.hide
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInfoFragment : BaseFragment() {
    private val viewModel: UserInfoViewModel by viewModel()

    override fun getLayout(): Int = R.layout.fragment_user_info

    override fun initialView() {
        // The result arrives through userInfoLiveData, which initialSubscribe observes.
        viewModel.getUserInfo()
        val signOutButton = requireView().findViewById<Button>(R.id.signOutButton)
        signOutButton.setOnClickListener {
            viewModel.signOut()
        }

        val vipButton = requireView().findViewById<TextView>(R.id.vipButton)
        vipButton.setOnClickListener {
            findNavController().navigate(R.id.action_global_payFragment)
        }

        val logoutText = requireView().findViewById<TextView>(R.id.logoutText)
        logoutText.setOnClickListener {
            showRemoveDialog()
        }
    }

    override fun initialSubscribe() {
        // Using viewLifecycleOwner ties updates to the view's lifetime, so the requireView calls
        // in updateView only run while a view exists.
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            updateView(it)
        })

        // Any posted value means sign-out finished; the payload is ignored and the screen pops
        // back.
        viewModel.signOutLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })
    }

    private fun updateView(userInfo: UserInfo){

        val nickNameText = requireView().findViewById<TextView>(R.id.nickNameText)
        nickNameText.text = userInfo.user_name

        val vipType = userInfo.vip_info.vip_type
        val vipTypeText = requireView().findViewById<TextView>(R.id.vipTypeText)
        // Type codes matter only when status is 1. Any other status shows the plain-user label
        // whatever vip_type holds, so status 0 with type 1 shows "普通用户" and leaves the VIP button
        // visible.
        vipTypeText.text = if (userInfo.vip_info.status == 1) {
            when(vipType){
                1 -> {
                    val vipButton = requireView().findViewById<TextView>(R.id.vipButton)
                    // Only type 1 hides the purchase button. No branch shows it again, so it stays
                    // hidden for this view even if a later update reports another type.
                    vipButton.hide()
                    "永久VIP"
                }
                2 -> "年度VIP"
                3 -> "半年度VIP"
                4 -> "季度VIP"
                5 -> "月度VIP"
                6 -> "一周VIP"
                else -> "VIP"
            }
        }else{
            "普通用户"
        }

        val vipDaysText = requireView().findViewById<TextView>(R.id.vipDaysText)
        // Negative day counts are clamped to zero, so -3 displays "0天" while 45 displays "45天".
        vipDaysText.text = "${if (userInfo.vip_info.days<0) 0 else userInfo.vip_info.days}天"
    }

    private fun showRemoveDialog(){
        val dialog = BottomSheetDialog(requireContext())
        // Inflated with a null parent because setContentView places the view in the dialog's own
        // container.
        val view = layoutInflater.inflate(R.layout.remove_dialog,null)
        dialog.setContentView(view)
        // Make the bottom sheet container transparent
        runCatching {
            (view.parent as ViewGroup).setBackgroundColor(0x00000000)
        }

        // The cancelButton id leads on to the removal screen after dismissing the sheet, while
        // confirmButton below only closes it.
        val cancelBtn = view.findViewById<Button>(R.id.cancelButton)
        cancelBtn.setOnClickListener {
            dialog.dismiss()
            findNavController().navigate(R.id.action_userInfoFragment_to_removeFragment)
        }

        val confirmBtn = view.findViewById<Button>(R.id.confirmButton)
        confirmBtn.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
