/*
 * User-related constants: string keys for user info, login type, token, comment count and the
 * comment flags, plus DEF_COMMENTS, an integer default of 1.
 */
package com.norritec.newlearntaiyupro.sub.constant

/**
 * 用户信息
 */
const val USER_INFO = "user_info"

/**
 * 类型登录
 */
const val TYPE_LOGIN = "type_login"

/**
 * 用户token
 */
const val TOKEN = "token"

/**
 * 评论次数
 */
const val COMMENT_TIMES = "comment_times"

/**
 * 默认评论
 */
const val DEF_COMMENTS = 1

const val COMMENT_HUAWEI = "comment_huawei"

const val COMMENT_FLAG = "comment_flag"
