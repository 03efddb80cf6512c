package com.norritec.newlearntaiyupro.constant

/*
   收藏
 */
const val COLLECTION = "collection"

/*
    免费次数
 */
const val FREE_COUNT = "free_count"

/*
    历史记录
 */
const val HISTORY = "history"

/*
    统一的TAG
 */
const val HOTSX = "hotsx"

/*
    Empty
 */
const val empty = ""

/**
 * Key for passing values between screens.
 */
const val PID = "pid"

/*
    Policy Flag
 */
const val POLICY_FLAG = "policy_flag"

/*
    Start Flag
*/
const val START_FLAG = "start_flag"

/*
    Return Success Code
 */
const val SUCCESS_CODE = 200

/**
 * Key for passing a title between screens.
 */
const val TITLE = "title"

/*
    Used Count
 */
const val USED_COUNT = "used_count"

/**
 * Key for passing a URL between screens.
 */
const val URL = "url"

/*
    Vocabulary Collection
 */
const val VOCABULARY_COLLECTION = "vocabulary_collection"

/*
    ZERO
 */
const val ZERO = 0

/*
    Mine ClassType
 */
const val MINE_CLASS = "mine_class"

/*
    Message
 */
const val MESSAGE = "message"
