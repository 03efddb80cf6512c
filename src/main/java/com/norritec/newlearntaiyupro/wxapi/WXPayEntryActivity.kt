package com.norritec.newlearntaiyupro.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.norritec.newlearntaiyupro.sub.constant.WEIXIN_APPID
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls this activity with the pay result; it is handed on to PayFragment as the
 * "weixin.pay" broadcast within this app, with "pay" true when the payment succeeded.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(this, WEIXIN_APPID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current when a result reaches the still-running activity.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // setPackage keeps the broadcast inside this app; any errCode other than ERR_OK sends
            // pay false.
            sendBroadcast(Intent("weixin.pay").setPackage(packageName).putExtra("pay", resp.errCode == BaseResp.ErrCode.ERR_OK))
        }
        // Finishes on every response, pay or not, so this activity never stays on screen.
        finish()
    }
}
