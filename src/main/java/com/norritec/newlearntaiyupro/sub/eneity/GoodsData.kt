package com.norritec.newlearntaiyupro.sub.eneity

// 商品列表数据项
data class GoodsData(
    val list: List<Goods>,         // 商品列表
    val total: Int                 // 总数
)
