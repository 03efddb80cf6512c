/*
 * Immutable order record pairing payment-signing fields with the order number, goods name and
 * price.
 */
package com.norritec.newlearntaiyupro.sub.eneity

/**
 * The `package` property is backtick-quoted because package is a Kotlin keyword.
 */
data class WXOrder(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val noncestr: String,
    val timestamp: Long,
    val `package`: String,
    val sign: String,
    val order_no: String,
    val goods_name: String,
    val goods_price: Double
)
