package com.norritec.newlearntaiyupro.base

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norritec.newlearntaiyupro.MainActivity
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.json
import com.norritec.newlearntaiyupro.testServer
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseFragmentGateTest {
    /**
     * Both flags are volatile because the server's dispatcher thread reads them each time it
     * builds an answer. Set them before start() so that the first switch list and the first user
     * info already carry them.
     */
    @Volatile private var freeTimes = 1
    @Volatile private var vip = false
    private val server = testServer { r ->
        val path = r.path!!
        // Only these four paths are served; every other request gets the 404 from testServer.
        when {
            // The switches on: pay "1", comment switch present, a free-times count.
            path.startsWith("/api/app/func/list?") -> json("""{"err":0,"msg":"","data":[
                {"app_func_key":"com.norritec.newlearntaiyuproPAY","app_func_val":"1","app_id":1,"id":1,"status":1},
                {"app_func_key":"com.norritec.newlearntaiyuproPING","app_func_val":"","app_id":1,"id":2,"status":1},
                {"app_func_key":"com.norritec.newlearntaiyuprofreetime","app_func_val":"$freeTimes","app_id":1,"id":3,"status":1}]}""")
            // User info is served only when the request has the header token "tok". The vip_info
            // block is a paying record (type 2, status 1, 365 days) when vip is true, and an empty
            // record otherwise.
            path == "/api/v1/users/getUserInfo" && r.getHeader("token") == "tok" -> json("""{"code":200,"msg":"","data":{"user_id":7,
                "phone":"13800000000","phone_active":true,"login_list":[],"vip_info":${if (vip) """{"vip_type":2,"status":1,"days":365}""" else """{"vip_type":0,"status":0,"days":0}"""}}}""")
            path.startsWith("/getVideos?") -> json("""{"code":200,"data":{"search_lists":[{"title":"辅音","desc":"","vid":"v1"},{"title":"元音","desc":"","vid":"v2"}]}}""")
            // The video address points at loopback port 1, where the tests serve nothing. The
            // tests check only the titles.
            path.startsWith("/getVideoUrl?") -> json("""{"code":200,"data":"http://127.0.0.1:1/none.mp4"}""")
            else -> null
        }
    }
    private lateinit var main: MainActivity
    private val nav get() = Navigation.findNavController(main, R.id.nav_host_fragment)

    @After fun stop() = server.shutdown()

    /**
     * Ten rounds of idling the main looper with 20 ms sleeps give background network work time to
     * post its results back.
     */
    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun start(token: String?) {
        // Each run starts from an empty book with the policy already accepted, plus a stored token
        // if one is given.
        Paper.book().destroy()
        Paper.book().write("policy_flag", false)
        token?.let { Paper.book().write("token", it) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        // The app counts as ready once free_count is stored from the switch list and, when a token
        // was given, user_info is stored from getUserInfo. The loop fails after 5 s.
        while (!Paper.book().contains("free_count") || token != null && !Paper.book().contains("user_info")) {
            assertTrue("timed out waiting for the switches", System.currentTimeMillis() < end)
            idle()
        }
    }

    /** A play button of the first word card on the home screen (checkFreeTimes). */
    private fun homeButton(id: Int): View = ((main.findViewById<ViewPager2>(R.id.learnViewPager).getChildAt(0) as RecyclerView).getChildAt(0)).findViewById(id)

    /** Opens a course's videos from the course tab, as the course list does. */
    private fun openVideos(): RecyclerView {
        // Going through the course fragment first leaves it under the video screen in the back
        // stack.
        nav.navigate(R.id.courseFragment); idle()
        nav.navigate(R.id.action_courseFragment_to_videoFragment, bundleOf("pid" to "iqy_playlist551969402")); idle()
        return main.findViewById(R.id.videoRecyclerView)
    }

    private fun videoTitle() = main.findViewById<TextView>(R.id.titleTextView).text.toString()
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun aNonVipIsStoppedOnceTheFreeTimesAndTheCommentTimesAreUsed() {
        start(token = null)
        // With one free time, the first play stays on the home screen and records one use in
        // used_count.
        homeButton(R.id.singleButton).performClick(); idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals(1, Paper.book().read<Int>("used_count"))

        // The second play, with no token stored, goes to login with type_login set.
        homeButton(R.id.singleButton).performClick(); idle()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("type_login"))

        // With a token stored but the user not a VIP, the same button now opens the pay screen.
        nav.navigateUp(); idle()
        Paper.book().write("token", "tok")
        homeButton(R.id.singleButton).performClick(); idle()
        assertEquals(R.id.payFragment, nav.currentDestination!!.id)

        // Switching to the second video passes with no prompt. Switching back is refused: the
        // title stays and the rating dialog appears. Its negative button sets comment_times to 0
        // and opens the pay screen.
        val videos = openVideos()
        assertEquals("泰语学习 1", videoTitle())
        videos.getChildAt(1).performClick(); idle()
        assertEquals("泰语学习 2", videoTitle())
        assertNull(dialog())
        videos.getChildAt(0).performClick(); idle()
        assertEquals("泰语学习 2", videoTitle())
        assertTrue(dialog()!!.isShowing)
        assertEquals("如果您觉得app还可以，请给个五星好评，谢谢！", dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).run { assertEquals("任性购买", text.toString()); performClick() }
        idle()
        assertEquals(0, Paper.book().read<Int>("comment_times"))
        assertEquals(R.id.payFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aVipMadeByTheServerPassesEveryGate() {
        // These are set before start so that the switch list gives zero free times and getUserInfo
        // returns a VIP record.
        freeTimes = 0
        vip = true
        start(token = "tok")
        // The pause button stays hidden until play starts. It showing after the click, while home
        // is still current, means the gate let the play through.
        val pause = main.findViewById<View>(R.id.pauseButton)
        assertFalse(pause.isShown)
        homeButton(R.id.cycleButton).performClick(); idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertTrue(pause.isShown)

        val videos = openVideos()
        // Switching videos three times ends on the second title. No rating dialog appears, no
        // comment_times is stored, and the app stays on the video screen.
        listOf(1, 0, 1).forEach { videos.getChildAt(it).performClick(); idle() }
        assertEquals("泰语学习 2", videoTitle())
        assertNull(dialog())
        assertFalse(Paper.book().contains("comment_times"))
        assertEquals(R.id.videoFragment, nav.currentDestination!!.id)
    }
}
