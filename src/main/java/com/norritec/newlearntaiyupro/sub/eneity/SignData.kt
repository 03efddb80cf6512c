package com.norritec.newlearntaiyupro.sub.eneity

// 注册返回数据
data class SignData(
    val token: String?,
    val userInfo: UserInfo?
)
