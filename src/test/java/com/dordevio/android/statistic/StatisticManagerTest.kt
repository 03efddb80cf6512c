package com.dordevio.android.statistic

import com.dordevio.android.base.http.HttpClient
import com.dordevio.android.base.sign.BaseSignParam
import com.dordevio.android.base.sign.SignUtil
import com.dordevio.android.base.util.Md5Util
import com.norritec.newlearntaiyupro.App
import com.norritec.newlearntaiyupro.json
import com.norritec.newlearntaiyupro.testServer
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

/**
 * StatisticManager against the test's own server, started as App.onCreate starts it. Its static instance lives as
 * long as the Robolectric sandbox (shared by test classes; in the app, as long as the process), so each start here
 * clears it first: a new process start. StatisticPrefHelper keeps its first instance too: it is the store across starts.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticManagerTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val prefs get() = StatisticPrefHelper.getInstance(app)
    private val info get() = "/api/v1/appInfo/appId/${app.packageName}"
    private val stats = "/api/v1/appStatistics/"
    private val keys = """{"code":200,"msg":"ok","data":{"access_key":"ak","secret_key":"sk"}}"""
    private val ok = """{"code":200,"msg":"ok"}"""

    /**
     * The server records requests on its own thread, so sent is synchronized and read under its
     * lock.
     */
    private val sent = Collections.synchronizedList(mutableListOf<Pair<String, String>>())
    private var route: (String) -> MockResponse? = { null }
    private var server: MockWebServer? = null

    @Before
    fun clearStore() {
        awaitIdle() // the start this test's App.onCreate may have sent (no server yet: it fails)
        prefs.saveAccessKey(null)
        prefs.saveSecretKey(null)
        prefs.setFirstOpenApp(true)
    }

    @After
    fun stopServer() {
        server?.shutdown()
    }

    private fun serve() {
        // The body is read before routing because an Okio buffer can be read only once.
        server = testServer { r -> sent += r.path!! to r.body.readUtf8(); route(r.path!!) }
    }

    /** A new process start: App.onCreate with no StatisticManager yet. */
    private fun start() {
        // Clears the static instance by reflection so app.onCreate builds a new manager, as a
        // fresh process would.
        StatisticManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.onCreate()
        awaitIdle()
    }

    /** Waits until the statistics' OkHttp client has no call running (callbacks included). */
    private fun awaitIdle() {
        // Reads the private static client by reflection, so renaming mOkHttpClient breaks this
        // wait.
        val field = HttpClient::class.java.getDeclaredField("mOkHttpClient").apply { isAccessible = true }
        val deadline = System.currentTimeMillis() + 5000
        // Zero running calls, or no client built yet, counts as idle. Past five seconds the assert
        // fails instead of hanging.
        while (((field.get(null) as OkHttpClient?)?.dispatcher?.runningCallsCount() ?: 0) > 0) {
            assertTrue("requests still running", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    /**
     * Sorted because requests may arrive in any order; the expected lists are written sorted too.
     */
    private fun paths() = synchronized(sent) { sent.map { it.first }.sorted() }
    private fun body(path: String) = synchronized(sent) { sent.single { it.first == path }.second }

    @Test
    fun startFetchesKeysThenReportsFirstOpenOnlyOnceAndOpenEveryTime() {
        route = { if (it == info) json(keys) else json(ok) }
        serve()
        start()
        assertEquals(listOf(info, stats + "firstOpenApp", stats + "openApp"), paths())
        assertEquals("ak", JSONObject(body(stats + "firstOpenApp")).getString("access_key"))
        assertEquals("ak", JSONObject(body(stats + "openApp")).getString("access_key"))
        // No phone id and no MAC here: the device id comes from a random UUID, not from the text "null".
        assertNotEquals(Md5Util.getMd5OfString("null"), JSONObject(body(stats + "openApp")).getString("device_id"))
        assertEquals("ak", prefs.accessKey)
        assertEquals("sk", prefs.secretKey)
        assertFalse(prefs.firstOpenApp())

        // The second start has keys stored and first open cleared, so only openApp goes out.
        sent.clear()
        start()
        assertEquals(listOf(stats + "openApp"), paths())
    }

    @Test
    fun payPageEventWithoutKeysFetchesThemFirstThenArrivesSigned() {
        // With no server, this start stores no keys.
        start() // server down: no keys
        route = { if (it == info) json(keys) else json(ok) }
        serve()

        StatisticManager.getInstance().enterPayPage("Pay Page")
        awaitIdle()
        assertEquals(listOf(info, stats + "enterPayPage"), paths())
        val raw = body(stats + "enterPayPage")
        val event = JSONObject(raw)
        assertEquals("Pay Page", event.getString("source"))
        assertEquals("ak", event.getString("access_key"))
        // The expected sign is computed by SignUtil over the body as sent, with the secret key sk.
        val signed = SignUtil.sign(object : BaseSignParam() { override fun toJson() = raw }, "sk")
        assertEquals(signed, event.getString("sign"))

        // Keys are stored now, so the second event goes out without asking for them.
        sent.clear()
        StatisticManager.getInstance().enterPayPage("Pay Page")
        awaitIdle()
        assertEquals(listOf(stats + "enterPayPage"), paths())
    }

    @Test
    fun failedRequestsChangeNothingStored() {
        start() // server down
        assertNothingStored()

        serve()
        val noKeys = """{"code":200,"msg":"ok","data":{}}"""
        // Three failures: HTTP 500, a code other than 200, and a 200 reply without keys.
        for (reply in listOf({ MockResponse().setResponseCode(500) }, { json("""{"code":401,"msg":"denied"}""") }, { json(noKeys) })) {
            sent.clear()
            route = { reply() }
            start()
            assertEquals(listOf(info), paths())
            assertNothingStored()
            // An event without keys asks for them once more, and is dropped when none come.
            StatisticManager.getInstance().enterPayPage("Pay Page")
            awaitIdle()
            // sent is cleared only per reply, so info appears twice: once from the start and once
            // from the event.
            assertEquals(listOf(info, info), paths())
        }

        // Keys come but every statistic is rejected, so the keys are stored while first open stays
        // pending.
        route = { if (it == info) json(keys) else json("""{"code":500,"msg":"error"}""") }
        start()
        assertEquals("sk", prefs.secretKey)
        assertTrue("a rejected first open is reported again", prefs.firstOpenApp())
    }

    private fun assertNothingStored() {
        assertNull(prefs.accessKey)
        assertNull(prefs.secretKey)
        assertTrue(prefs.firstOpenApp())
    }
}
