package com.norritec.newlearntaiyupro.constant

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.entity.ItemData

/*
    所有的课程
 */
val allResItems = arrayListOf(
    ItemData("泰语字母", "2111次播放", R.drawable.picture1, 0f, "iqy_playlist551969402"),
    ItemData("常用句型", "2353次播放", R.drawable.picture2, 0f, "iqy_a_19rrh4gkjt"),
    ItemData("特殊元音", "2781次播放", R.drawable.picture3, 0f, "iqy_a_19rrhdpjkl"),
    ItemData("对单元音", "2531次播放", R.drawable.picture4, 0f, "iqy_a_19rrgysuwt")
)

/*
    所有的课程图片
 */
val allClassImages = arrayListOf(
    R.drawable.picture1,
    R.drawable.picture2,
    R.drawable.picture3,
    R.drawable.picture4
)

/*
    所有的分类图片
 */
val allTypeImages = arrayListOf(
    R.drawable.bibei1,
    R.drawable.bibei2,
    R.drawable.bibei3,
    R.drawable.bibei4,
    R.drawable.bibei5,
    R.drawable.bibei6,
    R.drawable.bibei7,
    R.drawable.bibei8,
    R.drawable.bibei9,
    R.drawable.bibei10,
    R.drawable.bibei11,
    R.drawable.bibei12,
    R.drawable.bibei13,
    R.drawable.bibei14,
    R.drawable.bibei15,
    R.drawable.bibei16,
    R.drawable.bibei17,
    R.drawable.bibei18
)
