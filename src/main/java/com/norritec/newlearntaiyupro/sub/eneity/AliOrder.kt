/*
 * Holds one Alipay order: its order string, order number, goods name and price.
 */
package com.norritec.newlearntaiyupro.sub.eneity

data class AliOrder(
    val order_string: String,
    val order_no: String,
    val goods_name: String,
    val goods_price: Double
)
