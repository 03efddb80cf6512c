/*
 * Signs in with phone and password, and on a non-success code only the server's msg is posted.
 * UserInfoViewModel reads and deletes the same Paper keys written here.
 */
package com.norritec.newlearntaiyupro.sub.ui.login

import androidx.lifecycle.MutableLiveData
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(private val userApi: UserApi) : BaseViewModel() {
    val loginLiveData by lazy { MutableLiveData<UserInfo>() }

    fun login(phone: String, psw: String): Job = launch(handler) {
        val result = userApi.signIn(phone, psw)
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue(result.msg)
        } else {
            // The token and user info are saved before loginLiveData fires, so screens opened from
            // its observer can read them from Paper.
            Paper.book().write("token", result.data.token)
            Paper.book().write("user_info", result.data.userInfo)
            messageLiveData.postValue("登录成功")
            loginLiveData.postValue(result.data.userInfo)
        }

    }
}
