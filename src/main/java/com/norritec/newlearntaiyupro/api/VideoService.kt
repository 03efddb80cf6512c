/*
 * Retrofit interface with two suspending GET calls: one lists videos for a pid, the other resolves
 * a video's URL by vid.
 */
package com.norritec.newlearntaiyupro.api

import com.norritec.newlearntaiyupro.entity.VideoData
import com.norritec.newlearntaiyupro.entity.VideoListData

import retrofit2.http.GET
import retrofit2.http.Query

interface VideoService {
    @GET("getVideos")
    suspend fun getVideoList(@Query("pid") pid: String): VideoListData


    @GET("getVideoUrl")
    suspend fun getVideoUrl(@Query("vid") vid: String): VideoData

}
