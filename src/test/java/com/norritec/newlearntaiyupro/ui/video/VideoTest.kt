package com.norritec.newlearntaiyupro.ui.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norritec.newlearntaiyupro.MainActivity
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.idle
import com.norritec.newlearntaiyupro.json
import com.norritec.newlearntaiyupro.launchMain
import com.norritec.newlearntaiyupro.screen
import com.norritec.newlearntaiyupro.testServer
import com.norritec.newlearntaiyupro.texts
import com.norritec.newlearntaiyupro.uncaught
import com.norritec.newlearntaiyupro.ui.collect.CollectFragment
import com.norritec.newlearntaiyupro.ui.course.CourseFragment
import com.norritec.newlearntaiyupro.waitFor
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    /** The course tab's first course, once its grid shows. */
    private fun firstCourse(main: MainActivity): View {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.courseFragment
        waitFor("the course grid") { main.screen is CourseFragment && main.screen.view?.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0) != null }
        return main.screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun courseOpensItsVideosAndCollectingItListsItInMine() {
        Paper.book().destroy()
        val asked = mutableListOf<String>()
        val server = testServer { request ->
            val path = request.path!!
            when {
                path == "/getVideos?pid=iqy_playlist551969402" -> json(
                    """{"code":200,"data":{"search_lists":[{"title":"字母一","desc":"","vid":"v1"},{"title":"","desc":"字母二","vid":"v2"}]}}"""
                ).also { asked += path }
                path.startsWith("/getVideoUrl?vid=") -> json("""{"code":200,"data":"","msg":"ok"}""").also { asked += path }
                else -> null
            }
        }
        try {
            val main = launchMain()
            val course = firstCourse(main)
            assertTrue(texts(course).contains("泰语字母"))
            course.performClick()

            waitFor("the videos") { main.screen is VideoFragment && texts(main.screen.view?.findViewById(R.id.videoRecyclerView)).contains("字母二") }
            val video = main.screen.requireView()
            assertEquals(listOf("1", "字母一", "2", "字母二"), texts(video.findViewById(R.id.videoRecyclerView)))
            // The first video is played at once.
            assertEquals("泰语学习 1", video.findViewById<TextView>(R.id.titleTextView).text.toString())
            waitFor("its url") { "/getVideoUrl?vid=v1" in asked }

            video.findViewById<TextView>(R.id.collectTextView).performClick()
            waitFor("the collection") { Paper.book().read("collection", arrayListOf<Any>()).isNotEmpty() }
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mineFragment
            waitFor("mine") { main.screen.view?.findViewById<ImageView>(R.id.videoCollectImage) != null }
            main.screen.requireView().findViewById<ImageView>(R.id.videoCollectImage).performClick()
            waitFor("the collected course") { main.screen is CollectFragment && texts(main.screen.view).contains("泰语字母") }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun aCourseWhoseVideosFailToLoadStaysOpenWithNoRows() {
        val server = testServer { null }
        try {
            val main = launchMain()
            val crashes = uncaught {
                firstCourse(main).performClick()
                waitFor("the request") { server.requestCount > 0 }
                repeat(20) { idle(); Thread.sleep(20) }
            }
            assertEquals(emptyList<Throwable>(), crashes)
            assertTrue(main.screen is VideoFragment)
            assertEquals(emptyList<String>(), texts(main.screen.requireView().findViewById(R.id.videoRecyclerView)))
        } finally {
            server.shutdown()
        }
    }
}
