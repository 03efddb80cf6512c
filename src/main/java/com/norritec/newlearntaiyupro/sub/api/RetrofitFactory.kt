/*
 * Holds two Retrofit clients with Gson conversion, and each one is built on first access. Base
 * URLs come from system properties, falling back to defaults that end in a slash, which relative
 * endpoint paths need.
 */
package com.norritec.newlearntaiyupro.sub.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    val appRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("app.base.url", "http://apps.example:18889/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    val subRetrofit by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("sub.base.url", "https://api.example/api/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
