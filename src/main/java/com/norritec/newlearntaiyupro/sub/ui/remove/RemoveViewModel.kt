/*
 * Backs the phone-removal screen with two coroutines in viewModelScope, each launched with the
 * inherited handler. sendCode requests a code, then drives a countdown through sendBtnLiveData.
 * removePhone reads the stored user and token from Paper and calls the API. Success is signalled
 * through removeLiveData, and server messages go to messageLiveData.
 */
package com.norritec.newlearntaiyupro.sub.ui.remove

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoveViewModel(private val userApi: UserApi) : BaseViewModel() {

    /**
     * 验证码按钮的可用状态与文字
     */
    val sendBtnLiveData: MutableLiveData<Pair<Boolean, String>> by lazy {
        MutableLiveData<Pair<Boolean, String>>()
    }

    val removeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 发送验证码
     */
    fun sendCode(phone: String): Job {
        return viewModelScope.launch(handler) {
            val result = userApi.sendCode(phone)
            // On failure the button state is never posted, so the send control stays enabled for a
            // retry.
            if (result.code != SUCCESS_CODE) {
                messageLiveData.postValue(result.msg)
                return@launch
            }
            messageLiveData.postValue("验证码发送成功")
            // The labels count down from "60s" at second 0 to "1s" at second 59, one per second,
            // before the control is re-enabled.
            for (second in 0 until 60) {
                sendBtnLiveData.postValue(false to "${60 - second}s")
                delay(1000L)
            }
            sendBtnLiveData.postValue(true to "获取验证码")
        }
    }

    fun removePhone(phone: String, password: String, code: String): Job {
        return viewModelScope.launch(handler) {
            val userInfo = Paper.book().read<UserInfo>("user_info")
            val token = Paper.book().read("token", "")
            Log.v("obtainUserInfo-userInfo", userInfo.toString())
            val result =
                userApi.removePhone(token, userInfo.user_id.toString(), phone, password, code)
            // The server's message is shown whether the call succeeded or not.
            messageLiveData.postValue(result.msg)
            if (result.code == SUCCESS_CODE) {
                // Only a success code emits; the fragment reacts by clearing the stored session
                // and navigating back.
                removeLiveData.postValue(true)
            }
        }
    }

}
