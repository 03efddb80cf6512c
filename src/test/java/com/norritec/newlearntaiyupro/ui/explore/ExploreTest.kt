package com.norritec.newlearntaiyupro.ui.explore

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.launchMain
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.screen
import com.norritec.newlearntaiyupro.texts
import com.norritec.newlearntaiyupro.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {

    @Test
    fun firstTabShowsTheBasicLessonsAndSecondTheListeningLessons() {
        val main = launchMain()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.exploreFragment
        waitFor("explore") { main.screen is ExploreFragment }
        val explore = main.screen as ExploreFragment
        val pager = explore.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val tabs = explore.requireView().findViewById<TabLayout>(R.id.tabLayout)

        fun page(tag: String): RecyclerView? =
            explore.childFragmentManager.findFragmentByTag(tag)?.view?.findViewById(R.id.recyclerView)
        fun urls(list: RecyclerView) = (list.adapter as RecyclerAdapter<*>).dataList.map { (it as Hearing).url }

        waitFor("the basic page") { page("f0")?.findViewHolderForAdapterPosition(1) != null }
        assertEquals("基础发音", tabs.getTabAt(0)!!.text)
        val basic = page("f0")!!
        // thai.db: 基础泰语1 and 基础泰语2 are the basic lessons.
        assertEquals(listOf("asset:///lesson/basic1.wav", "asset:///lesson/basic2.wav"), urls(basic))
        val basicRow = basic.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("基础泰语 第1课", texts(basicRow).first())
        assertNotNull(((basicRow as ViewGroup).getChildAt(0) as ImageView).drawable)

        // The first lesson plays in a dialog whose player is released when it closes.
        fun players() = Thread.getAllStackTraces().keys.count { it.isAlive && it.name == "ExoPlayer:Playback" }
        val playing = players()
        basicRow.performClick()
        waitFor("the lesson's player") { players() == playing + 1 }
        val dialog = explore.childFragmentManager.findFragmentByTag("f0")!!.childFragmentManager.findFragmentByTag("audio") as AudioDialog
        dialog.requireDialog().findViewById<View>(R.id.closeImage).performClick()
        waitFor("the player released") { players() == playing }

        pager.currentItem = 1
        waitFor("the listening page") { page("f1")?.findViewHolderForAdapterPosition(1) != null }
        assertEquals("听力练习", tabs.getTabAt(1)!!.text)
        val hearing = page("f1")!!
        // 全球说泰语 is the listening lessons' title.
        assertEquals(listOf("asset:///lesson/listen1.wav", "asset:///lesson/listen2.wav"), urls(hearing))
        assertEquals("听力练习1", texts(hearing.findViewHolderForAdapterPosition(0)!!.itemView).first())
    }
}
