/*
 * Loads purchasable goods and starts WeChat or Alipay payments, reporting every outcome through
 * LiveData. getGoods maps the server list into AmountData for goodsLiveData. pay reads the cached
 * "user_info" and stops early for an existing SVIP user; otherwise it sends the request to
 * weixinpay or alipay, and each of those reads the cached token. After an Alipay success,
 * updateUserInfo waits, fetches the user again, caches the result and may raise activeLiveData.
 */
package com.norritec.newlearntaiyupro.sub.ui.pay

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alipay.sdk.app.PayTask
import com.norritec.newlearntaiyupro.base.BaseViewModel
import com.norritec.newlearntaiyupro.constant.SUCCESS_CODE
import com.norritec.newlearntaiyupro.sub.api.GoodsApi
import com.norritec.newlearntaiyupro.sub.api.UserApi
import com.norritec.newlearntaiyupro.sub.constant.ALI_CHANNEL
import com.norritec.newlearntaiyupro.sub.constant.WEIXIN_CHANNEL
import com.norritec.newlearntaiyupro.sub.eneity.AmountData
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.paperdb.Paper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayViewModel(private val goodsApi: GoodsApi, private val userApi: UserApi) : BaseViewModel() {

    val dialogLiveData by lazy { MutableLiveData<String>() }

    val goodsLiveData by lazy { MutableLiveData<List<AmountData>>() }

    val activeLiveData = MutableLiveData<Boolean>()

    /**
     * Set to true when Alipay reports status "9000" and to false on "6001"; any other status
     * leaves it unchanged.
     */
    val aliPayState = MutableLiveData<Boolean>()

    fun getGoods() = launch(handler) {
        val result = goodsApi.getGoods()
        Log.v("hotsx", result.toString())
        goodsLiveData.postValue(
            result.data.list.map {
                AmountData(
                    it.id,
                    it.goods_badge ?: "强烈推荐",
                    it.goods_name,
                    it.renew_price,
                    it.original_price
                )
            }
        )
    }

    /**
     * @param channel 渠道：1：微信 2：支付宝
     */
    fun pay(channel: Int, goods_id: Int, activity: Activity) = launch(handler) {
        val userInfo = Paper.book().read<UserInfo>("user_info")
        // Both fields must equal 1 to block the purchase; for example, vip_type 1 with status 0
        // still goes on to payment.
        if (userInfo.vip_info.vip_type == 1 && userInfo.vip_info.status == 1) {
            dialogLiveData.postValue("您已经是SVIP用户了")
            return@launch
        }
        // A channel that matches neither constant does nothing and posts no message.
        when (channel) {
            WEIXIN_CHANNEL -> {
                weixinpay(goods_id, activity)
            }
            ALI_CHANNEL -> {
                alipay(goods_id, activity)
            }
        }
    }

    private suspend fun alipay(goodsId: Int, activity: Activity) {
        val token = Paper.book().read("token", "")
        val result = goodsApi.getAliOrder(token, goodsId)
        val task = PayTask(activity)
        // The second argument to payV2 asks the Alipay SDK to show its loading UI; the returned
        // map holds the "resultStatus" checked below.
        val payResult = task.payV2(result.data.order_string, true)
        Log.v("hotsx-payResult", payResult.toString())
        when (payResult["resultStatus"]) {
            "9000" -> {
                dialogLiveData.postValue("支付成功，VIP绑定中...")
                aliPayState.postValue(true)
                updateUserInfo(token)
            }
            "6001" -> {
                aliPayState.postValue(false)
            }
        }
    }

    /**
     * Called only after an Alipay success, with the same token that placed the order.
     */
    suspend fun updateUserInfo(token: String) {
        //支付完成后等待5s再查询
        delay(5000)
        val vipResult = userApi.getUserInfo(token)
        Log.v("hotsx-vipResult", vipResult.toString())
        if (vipResult.code != SUCCESS_CODE) {
            dialogLiveData.postValue("获取用户信息失败")
            return
        }
        // Any non-zero vip_type counts as a successful binding, but the write below runs whether
        // or not the binding succeeded.
        if (vipResult.data.vip_info.vip_type != 0) {
            dialogLiveData.postValue("绑定VIP成功！")
        }
        Paper.book().write("user_info", vipResult.data)
        // Asks the UI to start phone activation when the user is a VIP and the phone is still
        // inactive.
        if (vipResult.data.vip_info.isVip() && !vipResult.data.phone_active) {
            activeLiveData.postValue(true)
        }
    }



    private suspend fun weixinpay(goodsId: Int, activity: Activity) {
        val token = Paper.book().read("token", "")

        val result = goodsApi.getWeiXinOrder(token, goodsId)
        Log.v("hotsx", result.toString())
        if (result.code != SUCCESS_CODE) {
            messageLiveData.postValue("获取订单失败")
            return
        }
        val req = PayReq()
        req.appId = result.data.appid
        req.partnerId = result.data.partnerid
        req.prepayId = result.data.prepayid
        req.packageValue = result.data.`package`
        req.nonceStr = result.data.noncestr
        // The timestamp is converted to a string because the field on the request is a string.
        req.timeStamp = result.data.timestamp.toString()
        req.sign = result.data.sign
        // The WeChat SDK calls run on the main dispatcher.
        withContext(Dispatchers.Main) {
            val msgApi = WXAPIFactory.createWXAPI(activity, null)
            msgApi.registerApp("YOUR_WX_APP_ID")
            msgApi.sendReq(req)
        }
    }
}
