/*
 * Calls UserApi for verification codes and sign-up inside coroutines launched with the base
 * class's handler, and reports results through LiveData. A successful sign-up stores the token and
 * user info with Paper before it signals registerLiveData.
 */
package com.norritec.newlearntaiyupro.sub.ui.register

import androidx.lifecycle.MutableLiveData
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.UserApi
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val userApi: UserApi
) : BaseViewModel() {

    /**
     * Holds whether the send button is enabled, paired with its label text.
     */
    val sendBtnLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }
    val registerLiveData by lazy { MutableLiveData<Unit>() }

    fun sendCode(phone: String): Job = launch(handler) {
        val result = userApi.sendCode(phone)
        if (result.code == SUCCESS_CODE) {
            messageLiveData.postValue("验证码发送成功")
            // 60-second countdown before the code can be requested again
            for (i in 0..59) {
                sendBtnLiveData.postValue(false to "${60 - i}s")
                delay(1000)
            }
            sendBtnLiveData.postValue(true to "获取验证码")
        } else
            messageLiveData.postValue(result.msg)
    }

    fun register(phone: String, pwd: String): Job = launch(handler) {
        val result = userApi.signUp(
            user_name = phone,
            phone = phone,
            confirm_phone = phone,
            password = pwd,
            confirm_password = pwd
        )
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
        } else {
            // Written under the keys token and user_info before either LiveData is posted.
            Paper.book().write("token", result.data.token)
            Paper.book().write("user_info", result.data.userInfo)
            messageLiveData.postValue("注册成功")
            registerLiveData.postValue(Unit)
        }
    }

}
