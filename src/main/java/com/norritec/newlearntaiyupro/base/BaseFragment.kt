/*
 * Base class for fragments that inflate the layout from getLayout and then run initialSubscribe
 * before initialView. It also gates features on flags stored in Paper. checkComment asks for a
 * rating after a use count, checkVip sends users to login or payment screens when payment is
 * switched on, and checkFreeTimes spends a stored free quota before falling back to checkVip. Each
 * gate reloads its flags through updateFlag, runs the optional block when access is granted and
 * returns whether it was.
 */
package com.norritec.newlearntaiyupro.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.sub.eneity.CommentMsg
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo

import io.paperdb.Paper

abstract class BaseFragment : Fragment() {

    abstract fun getLayout(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(getLayout(), container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions are set up before the views are initialised.
        initialSubscribe()
        initialView()
    }

    open fun initialSubscribe() {}

    open fun initialView() {}

    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * 检查评论,评论成功后执行block
     */
    fun checkComment(block: (() -> Unit)? = null): Boolean {
        // Flags are reread from storage on every call, so values written elsewhere take effect at
        // once.
        updateFlag()
        // VIP users never see the rating prompt.
        if (vipFlag) {
            block?.invoke()
            return true
        }
        if (!commentSwitch) {
            block?.invoke()
        } else if (commentFlag) {
            // 评论成功
            block?.invoke()
        } else if (commentTimes > 1) {
            // 显示评论对话框
            showHuaWeiDialog()
            return false
        } else {
            // 更新次数
            Paper.book().write("comment_times", ++commentTimes)
            // Counter trace: with comment_times unset it reads as 1, so this branch writes 2 and
            // runs block. The next call reads 2, which exceeds 1, so it shows the dialog and
            // returns false.
            block?.invoke()
        }
        return true
    }


    private var commentSwitch = false
    private var paySwitch = false
    private var vipFlag = false
    private var commentFlag = false
    private var commentTimes: Int = 0
    private var loginFlag: Boolean = false

    /**
     * Fallback dialog text used when nothing is stored under the key being read.
     */
    private val defCommentMsg =
        CommentMsg(0, "提示", "如果您觉得app还可以，请给个五星好评，谢谢！", "任性购买", "五星好评", "任性购买", 0, 0, "com.hotsx.mandarin", "")


    /**
     * The dialog cannot be cancelled and takes its text from the stored CommentMsg. It throws
     * NullPointerException if the fragment has no context.
     */
    private fun showHuaWeiDialog() {
        val commentMsg = Paper.book().read("comment_hw_msg", defCommentMsg)
        context?.run {
            AlertDialog.Builder(this)
                .setTitle(commentMsg.msg1)
                .setMessage(commentMsg.msg2)
                .setNegativeButton(commentMsg.msg3) { _, _ ->
                    // 抑制评论对话框
                    Paper.book().write("comment_times", 0)
                    // 显示vip对话框
                    if (commentMsg.msg3 == "任性购买")
                        // Resetting comment_times to 0 allows two more uses before the prompt
                        // returns (0 to 1, 1 to 2, then prompt). The VIP check follows only when
                        // the button text equals the default one.
                        checkVip()
                }
                .setPositiveButton(commentMsg.msg4) { _, _ ->
                    runCatching {
                        // The rating is recorded before the store page opens, so later
                        // checkComment calls pass even if the launch fails; runCatching swallows
                        // that failure.
                        Paper.book().write("comment_flag", true)
                        val uri = Uri.parse("market://details?id=" + context?.packageName)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        this@BaseFragment.startActivity(intent)
                    }
                }
                .setCancelable(false)
                .show()
        } ?: Unit.also {
            throw NullPointerException()
        }
    }

    private fun showOtherDialog() {
        val msg = Paper.book().read("comment_other_msg", defCommentMsg)
        context?.run {
            AlertDialog.Builder(this)
                .setTitle(msg.msg1)
                .setMessage(msg.msg2)
                .setNegativeButton("继续使用") { _, _ ->
                }
                .setPositiveButton(msg.msg4) { _, _ ->
                    runCatching {
                        Paper.book().write("comment_flag", true)
                        val uri = Uri.parse("market://details?id=" + context?.packageName)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        this@BaseFragment.startActivity(intent)
                    }
                }
                .setCancelable(false)
                .show()
        } ?: Unit.also {
            throw NullPointerException()
        }
    }

    /**
     * 检查VIP,成功后执行block
     */
    fun checkVip(block: (() -> Unit)? = null): Boolean {
        updateFlag()
        // With pay_switch off everything is allowed. Otherwise the user must both hold a token and
        // have an active VIP record.
        if (!paySwitch) {
            block?.invoke()
        } else {
            if (loginFlag && vipFlag) {
                // 已登录且为VIP
                block?.invoke()
            } else {
                // A user who is not logged in goes to login with type_login set, and a logged-in
                // user without VIP goes to payment. Both cases return false without running block.
                if (!loginFlag)
                    findNavController().navigate(
                        R.id.action_global_loginFragment,
                        bundleOf("type_login" to true)
                    )
                if (loginFlag && !vipFlag)
                    findNavController().navigate(R.id.action_global_payFragment)
                return false
            }
        }
        return true
    }

    private fun updateFlag() {
        // Missing keys default to off or zero, except comment_times, which defaults to 1.
        paySwitch = Paper.book().read("pay_switch", false) as Boolean
        commentSwitch = Paper.book().read("comment_switch", false) as Boolean
        commentFlag = Paper.book().read("comment_flag", false) as Boolean
        commentTimes = Paper.book().read("comment_times", 1) as Int
        // Logged in means a non-blank stored token.
        loginFlag = (Paper.book().read("token", "") as String).isNotBlank()
        val userInfo = Paper.book().read<UserInfo?>("user_info", null)
        // VIP requires a stored user whose type, status and remaining days are all positive.
        vipFlag = userInfo != null && userInfo.vip_info.vip_type > 0 && userInfo.vip_info.status > 0 && userInfo.vip_info.days > 0
    }

    /**
     * 检查免费次数，执行block，次数用完后检查VIP
     */
    fun checkFreeTimes(block: (() -> Unit)?): Boolean {
        // 通过Paper获取免费次数
        val freeCount = Paper.book().read("free_count", 0) as Int
        // 通过Paper获取已使用次数
        val usedCount = Paper.book().read("used_count", 0) as Int
        // free_count defaults to 0, so with no stored quota every call goes straight to checkVip.
        // With free 3 and used 2, for example, block runs and used_count becomes 3.
        return if (usedCount < freeCount) {
            block?.invoke()
            // 次数增加
            Paper.book().write("used_count", usedCount + 1)
            true
        } else {
            // Once the quota is spent, the result is whatever checkVip returns.
            checkVip { block?.invoke() }
        }
    }
}
