package com.norritec.newlearntaiyupro.sub.eneity

// 查询商品列表接口的返回数据
data class GoodsResult(
    val code: Int,                 // 状态码
    val data: GoodsData,           // 商品数据
    val msg: String                // 提示信息
)
