package com.norritec.newlearntaiyupro.sub.eneity

/**
 * @param amount Double 价格
 * @param action String 描述
 * @param desc String 描述
 */
data class AmountData(
    val goods_id: Int,
    val action: String,
    val desc: String,
    val amount: Double,
    val originAmount: Double,
    var selected: Boolean = false
)
