/*
 * Loads the signed-in user's profile and the app's feature switches from the server, then caches
 * both with Paper for later reads. initialUserInfo starts two independent coroutines, so neither
 * result waits for the other or arrives in a set order. The profile path stops at once when no
 * token is stored. It signals activeLiveData only for a VIP user whose phone is not yet verified.
 */
package com.norritec.newlearntaiyupro.sub

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.AppApi
import com.norritec.newlearntaiyupro.sub.api.UserApi

import io.paperdb.Paper

import kotlinx.coroutines.launch

class MainViewModel(
    private val userApi: UserApi
    , private val appApi: AppApi
) : BaseViewModel() {
    //是否可以支付
    private var paySwitch = false

    //是否可以评价
    private var commentSwitch = false

    //是否需要实名认证
    val activeLiveData = MutableLiveData<Boolean>()

    //做一些用户信息的初始化
    fun initialUserInfo() {
        getUserInfo()
        getAppInfo()
    }

    //获取用户信息
    private fun getUserInfo() = launch(handler) {
        // A missing token reads as the empty default, so isBlank covers both an absent and a blank
        // token.
        val token = Paper.book().read("token", "")
        if (token.isBlank()) return@launch
        val result = userApi.getUserInfo(token)
        if (result.code == SUCCESS_CODE) {
            Paper.book().write("user_info", result.data)
            if (result.data.vip_info.isVip() && !result.data.phone_active) {
                // postValue may be called from any thread, and no path posts false, so observers
                // only ever receive true.
                activeLiveData.postValue(true)
            }
        }
    }

    //获取app信息的开关是否打开
    private fun getAppInfo() = launch(handler) {
        val result = appApi.getAppInfo("com.norritec.newlearntaiyupro")
        Log.v("result.data", result.data.toString())
        paySwitch =
            result.data.find { it.app_func_key == "com.norritec.newlearntaiyuproPAY" }?.app_func_val == "1"
        Paper.book().write("pay_switch", paySwitch)
        commentSwitch =
            result.data.find { it.app_func_key == "com.norritec.newlearntaiyuproPING" } != null
        Paper.book().write("comment_switch", commentSwitch)
        //每天可以免费赏析几次
        var freeCount = 0
        result.data.find { it.app_func_key == "com.norritec.newlearntaiyuprofreetime" }?.app_func_val?.let {
            // toInt throws on a non-numeric value, which ends the coroutine before free_count is
            // written. A missing key stores 0.
            freeCount = it.toInt()
        }
        Paper.book().write("free_count", freeCount)
    }
}
