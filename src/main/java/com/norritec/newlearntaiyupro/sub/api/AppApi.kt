/*
 * A Retrofit interface that fetches the feature-switch list for the app whose id is sent as the
 * app_id query.
 */
package com.norritec.newlearntaiyupro.sub.api

import com.norritec.newlearntaiyupro.sub.eneity.AppResult

import retrofit2.http.GET
import retrofit2.http.Query

interface AppApi {
    @GET("api/app/func/list")
    suspend fun getAppInfo(@Query("app_id") appPackage: String): AppResult
}
