package com.norritec.newlearntaiyupro.entity

/**
 * Response of getVideos: code, and the videos of one playlist in data.search_lists.
 */
data class VideoListData(
    val code :Int,
    val data :Data
) {
    /**
     * search_lists is the field name in the response JSON, so it is not renamed.
     */
    data class Data(val search_lists :List<VideoDetail>)

    data class VideoDetail(
        val title :String,
        val desc :String,
        val vid :String
    )
}
