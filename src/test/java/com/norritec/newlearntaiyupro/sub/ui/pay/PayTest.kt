/*
 * Drives the pay screen through MainActivity against the test server. The server logs every
 * request into sent as method, path, token header and body. It answers user info, a two-item offer
 * list, pre-orders, app keys and statistics events. VIP state and the pre-order result are
 * volatile fields read on each request. Tests open the pay page as a signed-in user. They then
 * either tap and wait until the pay view model's Job has no running children, or feed WeChat pay
 * results through WXPayEntryActivity. Finally they check pre-order bodies, toasts, statistics
 * events and the refreshed user_info.
 */
package com.norritec.newlearntaiyupro.sub.ui.pay

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.norritec.newlearntaiyupro.MainActivity
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.json
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import com.norritec.newlearntaiyupro.testServer
import com.norritec.newlearntaiyupro.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import io.paperdb.Paper
import kotlinx.coroutines.Job
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Holds vip_type, status and days separated by commas, which are spliced into the user info
     * answer. "0,0,0" is a plain user.
     */
    @Volatile private var vip = "0,0,0"
    @Volatile private var preOrderCode = 200
    private val server = testServer { r ->
        val body = r.body.readUtf8()
        sent += "${r.method} ${r.path} ${r.getHeader("token")} $body"
        // Routes match the part of the path after /api/v1/, query included, so the goods request
        // matches only when its query is exactly channel=1.
        when (r.path!!.substringAfter("/api/v1/")) {
            "users/getUserInfo" -> json("""{"code":200,"msg":"","data":{"user_id":7,"phone":"13800000000","phone_active":true,"login_list":[],
                "vip_info":{"vip_type":${vip.split(",")[0]},"status":${vip.split(",")[1]},"days":${vip.split(",")[2]},"expire_date":""}}}""")
            "goods?channel=1" -> json("""{"code":200,"msg":"","data":{"total":2,"list":[
                {"id":11,"goods_name":"永久VIP","renew_price":98.0,"original_price":198.0},
                {"id":12,"goods_name":"年度VIP","renew_price":68.0,"original_price":128.0}]}}""")
            "pay/preOrder" -> if (preOrderCode != 200) json("""{"code":$preOrderCode,"msg":"refused","data":null}""")
                else if (body.endsWith("channel=1")) json("""{"code":200,"msg":"","data":{"appid":"wx1","partnerid":"p1","prepayid":"pp1",
                    "noncestr":"n1","timestamp":1700000000,"package":"Sign=WXPay","sign":"S1","order_no":"o1","goods_name":"年度VIP","goods_price":68.0}}""")
                else json("""{"code":200,"msg":"","data":{"order_string":"app_id=1&biz_content=x&sign=y","order_no":"o2","goods_name":"年度VIP","goods_price":68.0}}""")
            "appInfo/appId/com.norritec.newlearntaiyupro" -> json("""{"code":200,"msg":"","data":{"access_key":"ak","secret_key":"sk"}}""")
            else -> if (r.path!!.startsWith("/api/v1/appStatistics/")) json("""{"code":200,"msg":"ok"}""") else null
        }
    }
    private lateinit var main: MainActivity
    private val nav get() = Navigation.findNavController(main, R.id.nav_host_fragment)
    private val pay get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as PayFragment
    private val offers get() = pay.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private val total get() = pay.requireView().findViewById<TextView>(R.id.amountText).text.toString()

    // The payment SDKs are the served ones; this closed proxy keeps Alipay's own request off the network
    // (loopback, where the test server is, is never proxied), so it answers with a network error.
    @Before fun noOutsideHosts() = ServerSocket(0).use { s ->
        listOf("http", "https").forEach { System.setProperty("$it.proxyHost", "127.0.0.1"); System.setProperty("$it.proxyPort", "${s.localPort}") }
    }

    @After fun stop() {
        // Clearing the proxy properties keeps them from reaching later tests in the same JVM.
        listOf("http", "https").forEach { System.clearProperty("$it.proxyHost"); System.clearProperty("$it.proxyPort") }
        server.shutdown()
    }

    /**
     * Polls done with looper idles and 20 ms sleeps for up to ms milliseconds, then idles once
     * more so that posted results reach the views.
     */
    private fun waitFor(what: String, ms: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A signed-in user (the server's answer says whether VIP) opens the pay page, as the VIP gate sends them. */
    private fun openPay() {
        Paper.book().destroy()
        Paper.book().write("policy_flag", false)
        Paper.book().write("token", "tok")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The pay page opens only after the startup getUserInfo has stored user_info, so the
        // screen sees the server's VIP state.
        waitFor("user info") { Paper.book().contains("user_info") }
        nav.navigate(R.id.action_global_payFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // Two offer rows appear once the goods answer has been bound.
        waitFor("offers") { offers.childCount == 2 }
    }

    private fun tap(view: View) {
        view.performClick()
        val vm = pay.getViewModel<PayViewModel>()
        // The tap counts as finished once the pay view model's Job has no child coroutines left;
        // the wait allows up to 10 s.
        waitFor("pay attempt", 10000) { vm.coroutineContext[Job]!!.children.none() }
    }

    private fun preOrders() = sent.filter { it.startsWith("POST /api/v1/pay/preOrder") }.map { it.substringAfter("preOrder ") }
    /**
     * Counts getUserInfo calls that carry token tok. The trailing space comes from the empty body
     * in the log line.
     */
    private fun userInfoCalls() = sent.count { it == "GET /api/v1/users/getUserInfo tok " }
    /**
     * Finds the latest statistics post for name and parses the text after "null " as JSON. These
     * posts are logged with no token header, which shows up as "null".
     */
    private fun event(name: String) = sent.lastOrNull { it.startsWith("POST /api/v1/appStatistics/$name ") }?.let { JSONObject(it.substringAfter("null ")) }

    @Test
    fun offersAreListedAndWeChatAndAlipayPreOrdersLeaveThePurchaseUnpaid() {
        openPay()
        assertEquals(listOf("永久VIP", "年度VIP"), (0..1).map { offers.getChildAt(it).findViewById<TextView>(R.id.descText).text.toString() })
        // The total starts at the first offer's renew price, and choosing the second offer changes
        // it to 68.0.
        assertEquals("￥98.0", total)
        offers.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("￥68.0", total)

        tap(pay.requireView().findViewById(R.id.payButton))
        pay.requireView().findViewById<View>(R.id.aliWayImage).performClick()
        tap(pay.requireView().findViewById(R.id.payButton))

        // Both pre-orders post goods_id 12 with the token. The default payment way sends channel
        // 1, and tapping the Alipay image switches it to 2.
        assertEquals(listOf("tok goods_id=12&channel=1", "tok goods_id=12&channel=2"), preOrders())
        // WeChat is absent and Alipay answers a network error: no message, still on the pay page, still not VIP.
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.payFragment, nav.currentDestination!!.id)
        // getUserInfo ran only at startup; neither unfinished payment refreshed the user.
        assertEquals(1, userInfoCalls())
        assertEquals(0, Paper.book().read<UserInfo>("user_info").vip_info.vip_type)
    }

    @Test
    fun aRefusedPreOrderAndAnSvipUserAreToldSo() {
        // With preOrderCode 500 the server refuses the order, and the screen shows its own failure
        // toast.
        preOrderCode = 500
        openPay()
        tap(pay.requireView().findViewById(R.id.payButton))
        assertEquals("获取订单失败", ShadowToast.getTextOfLatestToast())

        // With vip "1,1,30" the tap is answered on the device, and no second pre-order is posted.
        vip = "1,1,30"
        openPay()
        tap(pay.requireView().findViewById(R.id.payButton))
        assertEquals("您已经是SVIP用户了", ShadowToast.getTextOfLatestToast())
        assertEquals(1, preOrders().size)
    }

    @Test
    fun thePayPageReportsItsEntryAndThePayClickWithTheChosenOffer() {
        openPay()
        waitFor("enter event") { event("enterPayPage") != null }
        assertEquals("Pay Page", event("enterPayPage")!!.getString("source"))
        offers.getChildAt(1).performClick()
        tap(pay.requireView().findViewById(R.id.payButton))
        waitFor("click event") { event("payClick") != null }
        assertEquals("年度VIP 68.0", event("payClick")!!.run { getString("goods_name") + " " + getString("goods_price") })
    }

    /** WeChat hands its pay result to WXPayEntryActivity the way its SDK sends it. */
    private fun weChatAnswers(errCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        // The PayResp with the given errCode is written into the extras. MMessageActV2.send then
        // starts an intent for WXPayEntryActivity, which the test builds from the application's
        // next started activity. That activity must finish itself.
        val extras = Bundle().also { PayResp().apply { this.errCode = errCode }.toBundle(it) }
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp"; bundle = extras
        })
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(entry.isFinishing)
    }

    @Test
    fun weChatPayResultCancelIsReportedAndSuccessRefreshesTheUserToVip() {
        openPay()
        offers.getChildAt(1).performClick()
        // errCode -2 is reported as payCancel with the chosen offer's name, and the user is not
        // refreshed.
        weChatAnswers(-2)
        waitFor("cancel event") { event("payCancel") != null }
        assertEquals("年度VIP", event("payCancel")!!.getString("goods_name"))
        assertEquals(1, userInfoCalls())

        // The server switches to a VIP record first, so the refresh after errCode 0 stores
        // vip_type 2.
        vip = "2,1,365"
        weChatAnswers(0)
        waitFor("success event", 10000) { event("paySuccess") != null }
        assertEquals("68.0", event("paySuccess")!!.getString("goods_price"))
        // Success triggers exactly one more getUserInfo call.
        assertEquals(2, userInfoCalls())
        assertEquals(2, Paper.book().read<UserInfo>("user_info").vip_info.vip_type)
        assertEquals("绑定VIP成功！", ShadowToast.getTextOfLatestToast())
    }
}
