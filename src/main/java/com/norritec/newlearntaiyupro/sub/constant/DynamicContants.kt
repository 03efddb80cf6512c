package com.norritec.newlearntaiyupro.sub.constant

/**
 * 服务器域名
 */
const val SUB_URL = "http://learn.example/api/v1/"

/**
 * 微信appid
 */
const val WEIXIN_APPID = "YOUR_WEIXIN_APPID"

/**
 * androidid
 */
const val ANDROID_ID = "ANDROID_TAIYU"

/**
 * 包名
 */
const val PACKAGE_NAME = "com.norritec.newlearntaiyupro"
