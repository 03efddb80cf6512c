package com.norritec.newlearntaiyupro.sub.eneity

// 商品项
data class Goods(
    val channel: Int,              // 渠道
    val create_time: String,       // 创建时间
    val end_time: String,          // 结束时间
    val goods_badge: String?,      // 商品角标
    val goods_desc: String?,       // 商品描述
    val goods_duration: Int,       // 商品时长
    val goods_img: String?,        // 商品图片
    val goods_name: String,        // 商品名
    val goods_price: Double,       // 商品价格
    val id: Int,                   // ID
    val new_user_duration: Int,    // 新用户时长
    val original_price: Double,    // 原价
    val renew_duration: Int,       // 续期时长
    val renew_price: Double,       // 续期价格
    val start_time: String,        // 开始时间
    val status: Int,               // 状态
    val vip_type: Int,             // VIP 类型
    val weight: Int                // 权重
)
