package com.norritec.newlearntaiyupro.sub.eneity

// 注册接口返回结果
data class SignUpResult(
    val code: Int,
    val data: SignData,
    val msg: String
)
