/*
 * Drives the forgot-password screen: sendCode asks the server for a verification code and, on
 * success, runs a one-minute countdown on the send button through sendBtnLiveData. modifyPwd
 * resets the password with that code, then signs in with the new password and caches the returned
 * token and user info in Paper storage. Results reach the UI only through LiveData posts:
 * messages, the loading flag, and resetLiveData once both the reset and the sign-in succeed. Both
 * methods return the launched Job to the caller.
 */
package com.norritec.newlearntaiyupro.sub.ui.forget

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.UserApi
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgetViewModel(private val userApi: UserApi) : BaseViewModel(){
    /**
     * The first value says whether the send button is enabled, and the second is its label text.
     */
    val sendBtnLiveData: MutableLiveData<Pair<Boolean,String>> by lazy { MutableLiveData() }
    /**
     * Posts only after a successful reset followed by a successful sign-in, and it carries no
     * data.
     */
    val resetLiveData: MutableLiveData<Unit> by lazy { MutableLiveData() }

    fun sendCode(phone:String): Job {
        return launch(handler){
            val result = userApi.sendCode(phone)
            // On failure the server message is shown and no countdown starts, so the button state
            // is left untouched.
            if (result.code != SUCCESS_CODE){
               messageLiveData.postValue(result.msg)
            }else{
                messageLiveData.postValue("验证码发送成功")
                // The countdown runs inside the same coroutine, so cancelling the returned Job
                // (or clearing this view model) stops the ticks. The label counts 60s down to 1s,
                // one tick per second, while the button is disabled.
                repeat(60) {
                    sendBtnLiveData.postValue(Pair(false,"${60 - it}s"))
                    delay(1000L)
                }
                sendBtnLiveData.postValue(Pair(true,"获取验证码"))
            }
        }
    }

    fun modifyPwd(phone:String, password:String, code:String): Job {
        return launch(handler){
            loadingLiveData.postValue(true)
            // The code must parse as an Int, because toInt throws on non-digit input before the
            // request is sent.
            val result = userApi.resetPassword(phone, password, code.toInt())
            Log.v("hotsx-modifyPwd",result.toString())
            if (result.code != SUCCESS_CODE){
                messageLiveData.postValue(result.msg)
            }else{
                // Signs in with the new password, so a successful reset also yields a fresh token.
                val signInResult = userApi.signIn(phone, password)
                if (signInResult.code != SUCCESS_CODE) {
                    messageLiveData.postValue(signInResult.msg)
                } else {
                    val token = signInResult.data.token
                    val userInfo = signInResult.data.userInfo
                    //缓存用户token数据
                    Paper.book().write("token", token)
                    // Both values are written before resetLiveData posts, so observers reacting to
                    // it can already read the cache.
                    Paper.book().write("user_info", userInfo)
                    messageLiveData.postValue("密码修改成功")
                    resetLiveData.postValue(Unit)
                }
            }
            // Posted on every path that reaches here, whether the reset or the sign-in succeeded
            // or failed.
            loadingLiveData.postValue(false)
        }
    }

}
