/*
 * Fragment extension functions that report sign-up and payment events to the StatisticManager
 * singleton. None of them uses the receiving Fragment, which only limits where the calls can be
 * made.
 */
package com.norritec.newlearntaiyupro.sub.ext

import androidx.fragment.app.Fragment

import com.norritec.newlearntaiyupro.sub.eneity.AmountData
import com.dordevio.android.statistic.StatisticManager

/**
 * 进入注册页
 */
fun Fragment.enterSignUp(){
    StatisticManager.getInstance().enterSignup("SignUp")
}

fun Fragment.signUpSuccess(){
    StatisticManager.getInstance().signUpSuccess()
}

fun Fragment.enterPayPage(){
    StatisticManager.getInstance().enterPayPage("Pay Page")
}

/**
 * Click, success and cancel all send the same pair for an AmountData: its desc and its amount
 * converted to a string.
 */
fun Fragment.clickPay(amount: AmountData){
    StatisticManager.getInstance().payClick(amount.desc, amount.amount.toString())
}

fun Fragment.paySuccess(amount: AmountData){
    StatisticManager.getInstance().paySuccess(amount.desc, amount.amount.toString())
}

fun Fragment.payCancel(amount: AmountData){
    StatisticManager.getInstance().payCancel(amount.desc, amount.amount.toString())
}
