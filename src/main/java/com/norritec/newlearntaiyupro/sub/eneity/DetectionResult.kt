package com.norritec.newlearntaiyupro.sub.eneity

// 检测接口的返回结果
data class DetectionResult(
    val code: Int,
    val data: Boolean,
    val msg: String
)
