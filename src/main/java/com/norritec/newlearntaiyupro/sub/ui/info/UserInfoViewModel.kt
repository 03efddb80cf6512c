/*
 * Fetches the profile using the token that LoginViewModel stores under the "token" Paper key,
 * caches it under "user_info" and publishes it to userInfoLiveData; signOut deletes both keys,
 * then posts a message and fires signOutLiveData.
 */
package com.norritec.newlearntaiyupro.sub.ui.info

import androidx.lifecycle.MutableLiveData
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserInfoViewModel(private val userApi: UserApi) : BaseViewModel() {

    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    val signOutLiveData by lazy { MutableLiveData<Unit>() }

    fun getUserInfo(): Job = launch(handler) {
        // With no stored token, the default empty string is sent as is.
        val token = Paper.book().read("token", "")
        val result = userApi.getUserInfo(token)
        val info = result.data
        Paper.book().write("user_info", info)
        userInfoLiveData.postValue(info)
    }

    fun signOut(): Job = launch(handler) {

        Paper.book().delete("user_info")
        Paper.book().delete("token")

        messageLiveData.postValue("退出登录")
        signOutLiveData.postValue(Unit)
    }
}
