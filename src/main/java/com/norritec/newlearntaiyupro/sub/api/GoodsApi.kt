/*
 * A Retrofit interface for the goods list and for creating payment pre-orders. The goods request
 * has channel=1 fixed in its path. Both order methods post the same form to pay/preOrder, with the
 * token header and goods_id. They differ only in the default channel field and in the type the
 * reply is parsed into.
 */
package com.norritec.newlearntaiyupro.sub.api

import com.norritec.newlearntaiyupro.sub.constant.ALI_CHANNEL
import com.norritec.newlearntaiyupro.sub.constant.WEIXIN_CHANNEL
import com.norritec.newlearntaiyupro.sub.eneity.AliOrderResult
import com.norritec.newlearntaiyupro.sub.eneity.GoodsResult
import com.norritec.newlearntaiyupro.sub.eneity.WXOrderResult

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface GoodsApi {
    //获取商品列表
    @GET("goods?channel=1")
    suspend fun getGoods(): GoodsResult

    // 获取微信的签名信息
    @POST("pay/preOrder")
    @FormUrlEncoded
    suspend fun getWeiXinOrder(
        @Header("token") token: String, @Field("goods_id") goods_id: Int
        , @Field("channel") channel: Int = WEIXIN_CHANNEL
    ): WXOrderResult

    //获取支付宝的订单信息
    @POST("pay/preOrder")
    @FormUrlEncoded
    suspend fun getAliOrder(
        @Header("token") token: String, @Field("goods_id") goods_id: Int
        , @Field("channel") channel: Int = ALI_CHANNEL
    ): AliOrderResult
}
