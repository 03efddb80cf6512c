/*
 * Drives the sign-up, sign-in, user-info, sign-out, forgotten-password, account-removal and
 * phone-verification flows through MainActivity's nav graph. Each test gives its own routes to the
 * test server, keyed by "METHOD path", and every request is recorded in reqs. Helpers wait on the
 * main looper with short sleeps until a destination, toast, view text or request appears, and fail
 * after 5 s. Each test starts from an empty Paper book with the policy accepted. Some tests store
 * a session with loggedIn before start, so MainActivity's startup user-info call already carries
 * the token.
 */
package com.norritec.newlearntaiyupro.sub.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.norritec.newlearntaiyupro.MainActivity
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.json
import com.norritec.newlearntaiyupro.screen
import com.norritec.newlearntaiyupro.sub.ui.forget.ForgetViewModel
import com.norritec.newlearntaiyupro.sub.eneity.UserInfo
import com.norritec.newlearntaiyupro.testServer
import io.paperdb.Paper
import kotlinx.coroutines.Job
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/** The account screens through MainActivity's nav graph, their view models and UserApi, against the test's own server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val phone = "13800000000"
    /**
     * A copy-on-write list, because the server thread appends to it while the test thread iterates
     * over it.
     */
    private val reqs = CopyOnWriteArrayList<RecordedRequest>()
    /**
     * Nullable so that stop() also works when a test fails before start is called.
     */
    private var server: MockWebServer? = null
    private var activity: ActivityController<MainActivity>? = null
    private lateinit var nav: NavController

    @Before fun clean() {
        Paper.book().destroy()
        Paper.book().write("policy_flag", false) // the privacy policy was accepted earlier
    }

    @After fun stop() {
        try {
            // The activity is taken through pause, stop and destroy first; the finally block shuts
            // the server down even if that teardown throws.
            activity?.pause()?.stop()?.destroy()
        } finally {
            server?.shutdown()
        }
    }

    /**
     * Builds a user record. user_name is "u" plus the id, which the nickname text shows. status 1
     * is what the gate tests treat as VIP, and active marks the phone as verified.
     */
    private fun user(id: Int = 7, vipType: Int = 0, status: Int = 0, days: Int = 0, active: Boolean = false) =
        """{"user_id":$id,"phone":"$phone","user_name":"u$id","share_id":"s","nick_name":"n","gender":0,"gender_map":"",""" +
            """"head_url":"","desc":"","phone_active":$active,"login_list":[],"vip_info":{"vip_type":$vipType,"expire_date":"","status":$status,"days":$days}}"""

    private fun ok(msg: String = "success", data: String = "null") = json("""{"code":200,"data":$data,"msg":"$msg"}""")
    private fun fail(code: Int, msg: String) = json("""{"code":$code,"data":null,"msg":"$msg"}""")
    /**
     * A sign-in or sign-up answer, holding the token and a full user record under userInfo.
     */
    private fun signed(token: String, user: String = user()) = ok(data = """{"token":"$token","userInfo":$user}""")

    /**
     * Stores a session directly, with no request, as an earlier sign-in would have left it.
     */
    private fun loggedIn(user: String = user()) {
        Paper.book().write("token", "tok")
        Paper.book().write("user_info", Gson().fromJson(user, UserInfo::class.java))
    }

    /** Starts the test's server (recording every request) and MainActivity as the app opens it. */
    private fun start(routes: (RecordedRequest, String) -> MockResponse?) {
        // Each request is recorded before routing. Routes see the method plus the encoded path, so
        // query strings never affect matching.
        server = testServer { r -> reqs += r; routes(r, "${r.method} ${r.requestUrl!!.encodedPath}") }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        nav = Navigation.findNavController(activity!!.get(), R.id.nav_host_fragment)
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls cond, idling the looper and sleeping 20 ms between checks so background work can
     * finish. check throws IllegalStateException after 5 s. A final idle runs whatever was posted
     * once the condition became true.
     */
    private fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    private fun go(dest: Int, args: android.os.Bundle? = null) {
        nav.navigate(dest, args)
        idle()
    }

    /**
     * Waits until the current destination is dest, and names it by its resource entry in the
     * timeout message.
     */
    private fun at(dest: Int) = until("destination ${activity!!.get().resources.getResourceEntryName(dest)}") { nav.currentDestination?.id == dest }

    /** Back, as the device's key; the screen it reaches is shown and stays. */
    private fun back(dest: Int) {
        activity!!.get().onBackPressedDispatcher.onBackPressed()
        at(dest)
        // Extra idle rounds after reaching dest give any delayed navigation a chance to happen;
        // the assert then fails if the screen moved on.
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(dest, nav.currentDestination!!.id)
    }

    private fun <T : View> v(id: Int): T = activity!!.get().findViewById(id)
    private fun fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, s) -> v<TextView>(id).text = s }
    private fun click(id: Int) { v<View>(id).performClick(); idle() }
    private fun toast(msg: String) = until("toast $msg") { ShadowToast.showedToast(msg) }

    /** The one request to [path] ("METHOD /api/v1/..."), waited for. */
    private fun req(path: String): RecordedRequest {
        until(path) { reqs.any { "${it.method} ${it.requestUrl!!.encodedPath}" == path } }
        // single throws if more than one request to the path has arrived by this point, so this
        // also checks that the path was requested only once.
        return reqs.single { "${it.method} ${it.requestUrl!!.encodedPath}" == path }
    }

    private fun count(path: String) = reqs.count { "${it.method} ${it.requestUrl!!.encodedPath}" == path }

    /**
     * Parses a form body by splitting on "&" and the first "=", URL-decoding only the values. For
     * example, "a=x%20y&b=2" gives a = "x y" and b = "2". Reading from clone() leaves the recorded
     * body readable for later calls.
     */
    private fun form(r: RecordedRequest) = r.body.clone().readUtf8().split("&").associate {
        it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
    }

    private fun RecordedRequest.q(name: String) = requestUrl!!.queryParameter(name)

    /** The code button of the open screen asks the server for an SMS to [phone] and starts its countdown, during which it is off. */
    private fun sendCode() {
        fill(R.id.phoneEditText to phone)
        click(R.id.senCodeText)
        assertEquals(phone, form(req("POST /api/v1/sendCode"))["phone"])
        toast("验证码发送成功")
        // The code button's text turns into "60s" when its countdown begins.
        until("countdown") { v<TextView>(R.id.senCodeText).text == "60s" }
        assertFalse(v<View>(R.id.senCodeText).isEnabled)
    }

    @Test
    fun signUpStoresTheSessionAndOpensUserInfo() {
        // Sign-up answers with token "tok" and user 9. getUserInfo answers only for that token, so
        // seeing that user's name shows the stored token is being used.
        start { r, p ->
            when (p) {
                "POST /api/v1/users/signUp" -> signed("tok", user(9))
                "GET /api/v1/users/getUserInfo" -> if (r.getHeader("token") == "tok") ok(data = user(9)) else null
                else -> null
            }
        }
        go(R.id.loginFragment)
        go(R.id.registerFragment)
        fill(R.id.phoneEditText to phone, R.id.phoneCheckEditText to phone, R.id.pswEditText to "pw1", R.id.pswCheckEditText to "pw1")
        click(R.id.registerButton)

        val f = form(req("POST /api/v1/users/signUp"))
        // The form carries type 2 and the phone twice, as user_name and as phone, along with both
        // confirmations.
        assertEquals(mapOf("type" to "2", "user_name" to phone, "phone" to phone, "confirm_phone" to phone,
            "password" to "pw1", "confirm_password" to "pw1"), f)
        toast("注册成功")
        at(R.id.userInfoFragment)
        assertEquals("tok", Paper.book().read<String>("token"))
        until("user info shown") { v<TextView>(R.id.nickNameText).text == "u9" }
        // Back from user info goes straight to home, and signUp was posted only once.
        back(R.id.homeFragment)
        assertEquals(1, count("POST /api/v1/users/signUp"))
    }

    @Test
    fun signUpWithMismatchedConfirmationsSendsNothing() {
        start { _, _ -> null }
        go(R.id.registerFragment)
        // The first attempt differs only in the phone confirmation and the second only in the
        // password confirmation. Each sets the error on the matching field.
        fill(R.id.phoneEditText to phone, R.id.phoneCheckEditText to "13800000001", R.id.pswEditText to "pw1", R.id.pswCheckEditText to "pw1")
        click(R.id.registerButton)
        assertEquals("手机号不一致", v<TextView>(R.id.phoneCheckEditText).error)
        fill(R.id.phoneCheckEditText to phone, R.id.pswCheckEditText to "pw2")
        click(R.id.registerButton)
        assertEquals("密码不一致", v<TextView>(R.id.pswCheckEditText).error)

        // The wait gives any stray request time to arrive before the zero count is checked.
        repeat(15) { idle(); Thread.sleep(20) }
        assertEquals(0, count("POST /api/v1/users/signUp"))
        assertEquals(R.id.registerFragment, nav.currentDestination!!.id)
        assertFalse(Paper.book().contains("token"))
    }

    @Test
    fun signInStoresTheSessionAndOpensUserInfo() {
        start { _, p -> if (p == "POST /api/v1/users/signIn") signed("tok") else null }
        go(R.id.loginFragment)
        fill(R.id.phoneEditText to phone, R.id.pswEditText to "pw1")
        click(R.id.signUpButton)

        assertEquals(mapOf("account" to phone, "password" to "pw1"), form(req("POST /api/v1/users/signIn")))
        toast("登录成功")
        at(R.id.userInfoFragment)
        assertEquals("tok", Paper.book().read<String>("token"))
        // user_info comes from the sign-in answer itself, because this server serves no
        // getUserInfo.
        assertEquals(7, Paper.book().read<UserInfo>("user_info").user_id)
        back(R.id.homeFragment)
    }

    @Test
    fun signInOpenedByAGateReturnsAVipAndSendsOthersToPay() {
        var vip = true
        // When login is opened by the global action with type_login true, sign-in returns a VIP
        // (status 1) to home and sends anyone else to pay. vip is read on each request, so setting
        // it to false after the first round changes the second answer.
        start { _, p -> if (p == "POST /api/v1/users/signIn") signed("tok", user(status = if (vip) 1 else 0)) else null }
        for (expected in listOf(R.id.homeFragment, R.id.payFragment)) {
            go(R.id.action_global_loginFragment, bundleOf("type_login" to true))
            fill(R.id.phoneEditText to phone, R.id.pswEditText to "pw1")
            click(R.id.signUpButton)
            at(expected)
            vip = false
        }
        // Back from pay reaches home, so the login screen was not left beneath it.
        back(R.id.homeFragment)
    }

    @Test
    fun userInfoShowsTheServersAnswerForTheStoredToken() {
        // The session is stored before start so that the startup getUserInfo call also carries the
        // token.
        loggedIn()
        // A VIP whose phone is verified is not sent to the verification screen.
        val vip = user(vipType = 1, status = 1, days = 30, active = true)
        start { r, p -> if (p == "GET /api/v1/users/getUserInfo" && r.getHeader("token") == "tok") ok(data = vip) else null }
        go(R.id.userInfoFragment)

        // vip_type 1 is shown with its own label, the days with a 天 suffix, and the VIP button is
        // hidden. The stored user_info is replaced by the server's record, which has status 1
        // where loggedIn stored 0.
        until("user info shown") { v<TextView>(R.id.vipTypeText).text == "永久VIP" }
        assertEquals("u7", v<TextView>(R.id.nickNameText).text)
        assertEquals("30天", v<TextView>(R.id.vipDaysText).text)
        assertEquals(View.GONE, v<View>(R.id.vipButton).visibility)
        assertEquals(1, Paper.book().read<UserInfo>("user_info").vip_info.status)
        // Two getUserInfo calls are expected: one at startup and one from this screen. The idle
        // rounds then check that neither answer navigates away and that home is still below.
        until("the start's own user info") { count("GET /api/v1/users/getUserInfo") == 2 }
        repeat(10) { idle(); Thread.sleep(20) }
        assertEquals(R.id.userInfoFragment, nav.currentDestination!!.id)
        assertEquals(R.id.homeFragment, nav.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun signOutForgetsTheSessionAndLeavesUserInfo() {
        loggedIn()
        start { _, p -> if (p == "GET /api/v1/users/getUserInfo") ok(data = user()) else null }
        go(R.id.userInfoFragment)
        until("user info shown") { v<TextView>(R.id.nickNameText).text == "u7" }
        click(R.id.signOutButton)
        // Sign-out returns to home and removes both the token and user_info.
        at(R.id.homeFragment)
        assertFalse(Paper.book().contains("token"))
        assertFalse(Paper.book().contains("user_info"))
    }

    @Test
    fun forgotPasswordResetsWithTheSmsCodeAndSignsInAgain() {
        start { _, p ->
            when (p) {
                "POST /api/v1/sendCode" -> ok("发送成功")
                "PATCH /api/v1/users/resetPassword" -> ok("密码修改成功")
                "POST /api/v1/users/signIn" -> signed("tok2")
                else -> null
            }
        }
        go(R.id.forgetFragment)
        sendCode()
        // Keeps the forget screen view model's Job so the test can later check that it is
        // cancelled once the screen is left.
        val countdown = ViewModelProvider(activity!!.get().screen).get(ForgetViewModel::class.java).coroutineContext[Job]!!
        fill(R.id.codeEditText to "123456", R.id.pswEditText to "new1")
        click(R.id.editButton)

        val reset = req("PATCH /api/v1/users/resetPassword")
        // The reset sends phone, new password and code as query parameters. A sign-in with the new
        // password follows, and its token tok2 is stored.
        assertEquals(listOf(phone, "new1", "123456"), listOf(reset.q("phone"), reset.q("password"), reset.q("code")))
        assertEquals(mapOf("account" to phone, "password" to "new1"), form(req("POST /api/v1/users/signIn")))
        toast("密码修改成功")
        assertEquals("tok2", Paper.book().read<String>("token"))
        at(R.id.homeFragment)
        assertTrue("the countdown ends with its screen", countdown.isCancelled)
    }

    @Test
    fun removeAccountFromUserInfoDeletesItAndSignsOut() {
        loggedIn()
        var removed = false
        start { r, p ->
            when {
                // getUserInfo answers 401 after the delete succeeds, or when the token header is
                // not "tok". Any refresh after removal therefore finds the session gone.
                p == "GET /api/v1/users/getUserInfo" -> if (!removed && r.getHeader("token") == "tok") ok(data = user()) else fail(401, "登录已失效")
                p == "POST /api/v1/sendCode" -> ok("发送成功")
                p == "DELETE /api/v1/users/7" -> ok("账号已注销").also { removed = true }
                else -> null
            }
        }
        go(R.id.userInfoFragment)
        // The logout text opens a dialog, and its cancelButton leads to the remove screen.
        click(R.id.logoutText)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelButton).performClick()
        at(R.id.removeFragment)
        sendCode()
        fill(R.id.pswEditText to "pw1", R.id.codeEditText to "123456")
        click(R.id.removeButton)

        val del = req("DELETE /api/v1/users/7")
        // The delete goes to the path for user 7 (the stored user's id). It carries the token
        // header, with phone, password and code as query parameters.
        assertEquals(listOf("tok", phone, "pw1", "123456"), listOf(del.getHeader("token"), del.q("phone"), del.q("password"), del.q("code")))
        toast("账号已注销")
        // After removal the app returns to user info, with both the token and user_info removed.
        at(R.id.userInfoFragment)
        assertFalse(Paper.book().contains("token"))
        assertFalse(Paper.book().contains("user_info"))
    }

    @Test
    fun anUnverifiedVipIsSentToVerifyThePhone() {
        loggedIn()
        start { _, p ->
            when (p) {
                "GET /api/v1/users/getUserInfo" -> ok(data = user(vipType = 2, status = 1, days = 3))
                "POST /api/v1/sendCode" -> ok("发送成功")
                "PATCH /api/v1/users/activePhone" -> ok("认证成功")
                else -> null
            }
        }
        // The test navigates nowhere here. The startup getUserInfo returns a VIP whose
        // phone_active is false, and that opens the verify screen on its own.
        at(R.id.activeFragment)
        sendCode()
        assertFalse(v<View>(R.id.senCodeText).isEnabled)
        fill(R.id.codeEditText to "123456")
        click(R.id.activePhoneButton)

        val a = req("PATCH /api/v1/users/activePhone")
        assertEquals(listOf("tok", phone, "123456"), listOf(a.getHeader("token"), a.q("phone"), a.q("code")))
        toast("认证成功")
        at(R.id.homeFragment)
    }

    @Test
    fun refusedRequestsShowTheServersMessageAndChangeNothing() {
        // For each refused request, the screen stays where it is and shows the server's msg as a
        // toast.
        start { _, p ->
            when (p) {
                "POST /api/v1/users/signUp" -> fail(409, "该账号已注册")
                "POST /api/v1/users/signIn" -> fail(401, "密码错误")
                "PATCH /api/v1/users/resetPassword", "PATCH /api/v1/users/activePhone" -> fail(400, "验证码错误")
                "DELETE /api/v1/users/7" -> fail(401, "密码错误")
                else -> null
            }
        }
        fun refused(dest: Int, button: Int, msg: String, vararg fields: Pair<Int, String>) {
            // Resetting the toasts first makes the wait match only this attempt's message.
            ShadowToast.reset()
            go(dest)
            fill(*fields)
            click(button)
            toast(msg)
            assertEquals(dest, nav.currentDestination!!.id)
        }
        refused(R.id.registerFragment, R.id.registerButton, "该账号已注册", R.id.phoneEditText to phone,
            R.id.phoneCheckEditText to phone, R.id.pswEditText to "pw1", R.id.pswCheckEditText to "pw1")
        refused(R.id.loginFragment, R.id.signUpButton, "密码错误", R.id.phoneEditText to phone, R.id.pswEditText to "bad")
        refused(R.id.forgetFragment, R.id.editButton, "验证码错误", R.id.phoneEditText to phone,
            R.id.codeEditText to "111111", R.id.pswEditText to "new1")
        // Only one signIn was posted, from the login attempt; the refused reset did not sign in
        // afterwards.
        assertEquals(1, count("POST /api/v1/users/signIn"))
        // Without a stored token the verify button shows its own message. The activePhone count of
        // 1 below shows this attempt sent no request.
        refused(R.id.activeFragment, R.id.activePhoneButton, "未登录...", R.id.phoneEditText to phone, R.id.codeEditText to "111111")
        assertNull(Paper.book().read<String>("token"))

        loggedIn()
        refused(R.id.activeFragment, R.id.activePhoneButton, "验证码错误", R.id.phoneEditText to phone, R.id.codeEditText to "111111")
        assertEquals(1, count("PATCH /api/v1/users/activePhone"))
        refused(R.id.removeFragment, R.id.removeButton, "密码错误", R.id.phoneEditText to phone,
            R.id.pswEditText to "bad", R.id.codeEditText to "111111")
        // After a refused removal, the token and user_info are both still stored.
        assertEquals("tok", Paper.book().read<String>("token"))
        assertTrue(Paper.book().contains("user_info"))
    }
}
