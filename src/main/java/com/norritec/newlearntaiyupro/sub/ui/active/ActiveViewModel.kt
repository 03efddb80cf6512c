/*
 * Runs phone activation: it sends a verification code through UserApi, counts the send button down
 * for sixty seconds, then submits the phone, code and stored token. Results reach the UI only
 * through LiveData, with messages going to the inherited messageLiveData.
 */
package com.norritec.newlearntaiyupro.sub.ui.active

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.eneity.Result

import io.paperdb.Paper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActiveViewModel(private val userApi: UserApi) : BaseViewModel() {

    /**
     * Holds the enabled flag and button label, posted once a second during the countdown.
     */
    val sendBtnLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }

    val activePhoneLiveData by lazy { MutableLiveData<Boolean>() }


    fun sendCode(phone: String) = viewModelScope.launch(handler) {
        val result = userApi.sendCode(phone)
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
            return@launch
        }
        messageLiveData.postValue("验证码发送成功")
        // Posts "60s" down to "1s", one per second, then re-enables the button; the loop runs in
        // viewModelScope, so it stops when the model is cleared.
        for (i in 0 until 60) {
            sendBtnLiveData.postValue(false to "${(60 - i)}s")
            delay(1000)
        }
        sendBtnLiveData.postValue(true to "获取验证码")
    }


    fun activePhone(phone: String, code: String) = viewModelScope.launch(handler) {
        // A missing token reads as an empty string, which the blank check treats as not logged in.
        val token = Paper.book().read("token", "")
        if (token.isBlank()) {
            messageLiveData.postValue("未登录...")
            return@launch
        }
        // A non-numeric code makes toInt throw inside the coroutine, so the request is never sent.
        val result = userApi.activePhone(token, phone, code.toInt())
        if (result.msg.isNotBlank()) {
            messageLiveData.postValue(result.msg)
        }
        if (result.isSuccess()) {
            activePhoneLiveData.postValue(true)
        }

    }
}
