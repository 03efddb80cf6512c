/*
 * Payment-related constants: string keys for the recharge and comment switches and their three
 * message entries, the integer codes 1 and 2 for the WeChat and Alipay channels, and a package
 * name string.
 */
package com.norritec.newlearntaiyupro.sub.constant

/**
 * 充值开关
 */
const val PAY_SWITCH = "pay_switch"

/**
 * 微信通道
 */
const val WEIXIN_CHANNEL = 1

/**
 * 支付宝通道
 */
const val ALI_CHANNEL = 2

/**
 * key
 */
const val CHECK_TYPE = "check_type"

/**
 * 包名
 */
const val APP_ID = "com.hotsx.excel"

/**
 * 评论切换
 */
const val COMMENT_SWITCH = "comment_switch"

const val COMMENT_HW_MSG = "comment_hw_msg"
const val COMMENT_NORMAL_MSG = "comment_normal_msg"
const val COMMENT_OTHER_MSG = "comment_other_msg"
