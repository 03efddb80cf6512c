/*
 * A Retrofit interface for account calls: sign-in, sign-up, password and phone changes, SMS codes,
 * and profile reads and edits. Calls that act on the signed-in user send the token as a header
 * named token. Form POST calls put their values in the request body. The PATCH and DELETE calls
 * put theirs, passwords included, in the URL query.
 */
package com.norritec.newlearntaiyupro.sub.api

import com.norritec.newlearntaiyupro.sub.eneity.DetectionResult
import com.norritec.newlearntaiyupro.sub.eneity.Result
import com.norritec.newlearntaiyupro.sub.eneity.SignUpResult
import com.norritec.newlearntaiyupro.sub.eneity.UserResult

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * signIn and signInByCode both post to users/signIn, and signUp and signUpByCode both post to
 * users/signUp. The requests in each pair differ only in the fields they carry. In signUp, type
 * has a default but comes first, so callers must pass the other arguments by name to use that
 * default.
 */
interface UserApi {
    //用户登录返回用户信息
    @POST("users/signIn")
    @FormUrlEncoded
    suspend fun signIn(@Field("account") account: String, @Field("password") password: String): SignUpResult

    //用户登录返回用户信息
    @POST("users/signIn")
    @FormUrlEncoded
    suspend fun signInByCode(
        @Field("account") account: String,
        @Field("type") type: Int,
        @Field("code") code: Int
    ) : SignUpResult

    //用户注册 type2手机注册
    @POST("users/signUp")
    @FormUrlEncoded
    suspend fun signUp(
        @Field("type") type: Int = 2,
        @Field("user_name") user_name: String ,
        @Field("phone") phone: String ,
        @Field("confirm_phone") confirm_phone: String ,
        @Field("password") password: String ,
        @Field("confirm_password") confirm_password: String ,
    ): SignUpResult

    /**
     * Identifies the account by phone and code without a token, whereas editPassword identifies
     * the user by the token header.
     */
    @PATCH("users/resetPassword")
    suspend fun resetPassword(
        @Query("phone") phone: String,
        @Query("password") password: String,
        @Query("code") code: Int
    ): Result

    @PATCH("users/editPassword")
    suspend fun editPassword(
        @Header("token") token: String,
        @Query("password") password: String,
        @Query("code") code: Int
    ): Result

    //修改手机号
    @PATCH("users/editPhone")
    suspend fun editPhone(
        @Header("token") token: String,
        @Query("phone") phone: String,
        @Query("code") code: Int
    ): Result

    //实名认证
    @PATCH("users/activePhone")
    suspend fun activePhone(
        @Header("token") token: String,
        @Query("phone") phone: String,
        @Query("code") code: Int
    ): Result

    //获取用户信息
    @GET("users/getUserInfo")
    suspend fun getUserInfo(@Header("token") token: String): UserResult

    //修改用户信息
    @PATCH("users/editUserInfo")
    suspend fun editUserInfo(
        @Header("token") token: String,
        @Query("nick_name") nick_name: String,
        @Query("desc") desc: String,
        @Query("head_url") head_url: String,
        @Query("gender") gender: Int
    ): UserResult

    /**
     * Issues an HTTP DELETE on the user resource, with user_id placed in the path and phone,
     * password and code sent as query values. Here code is a String, while the other calls take an
     * Int.
     */
    @DELETE("users/{user_id}")
    suspend fun removePhone(
        @Header("token") token: String,
        @Path("user_id") userId: String,
        @Query("phone") phone: String,
        @Query("password") password: String,
        @Query("code") code: String
    ): Result

    //检测账号是否注册过
    @POST("users/accountExists")
    @FormUrlEncoded
    suspend fun accountExists(
        @Field("account") account: String
    ): DetectionResult

    //发送短信验证码
    @POST("sendCode")
    @FormUrlEncoded
    suspend fun sendCode(@Field("phone") phone: String): Result

    //修改已认证的手机号
    @POST("users/editVerifiedPhone")
    @FormUrlEncoded
    suspend fun editVerifiedPhone(
        @Header("token") token: String,
        @Field("phone") phone: String,
        @Field("code") code: Int
    ): Result

    //用户注册返回用户信息
    @POST("users/signUp")
    @FormUrlEncoded
    suspend fun signUpByCode(
        @Field("phone") phone: String,
        @Field("password") password: String,
        @Field("user_name") user_name: String,
        @Field("code") code: Int
    ): SignUpResult
}
