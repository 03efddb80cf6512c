/*
 * Starts SplashActivity on an empty Paper store and walks its four-page guide. On page 0 it checks
 * the texts, the image and the visible page dots, and that the button moves the pager to page 1
 * without starting an activity. On page 3 it checks that the dots are invisible and that the
 * button starts MainActivity and finishes the splash.
 */
package com.norritec.newlearntaiyupro

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun guideShowsItsPagesAndTheLastButtonOpensHome() {
        Paper.book().destroy()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // The read defaults to true, so false means the splash stored start_flag as false during
        // this start.
        assertFalse(Paper.book().read("start_flag", true))
        val pager = splash.findViewById<ViewPager2>(R.id.viewPager)
        // ViewPager2's child 0 is its inner RecyclerView, whose view holders are the pages.
        val list = pager.getChildAt(0) as RecyclerView
        fun page(i: Int): View {
            waitFor("page $i") { list.findViewHolderForAdapterPosition(i) != null }
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }

        val first = page(0)
        assertEquals(listOf("海量模板", "一键制作精致简历", "下一页"), texts(first))
        assertNotNull(((first as ViewGroup).getChildAt(0) as ImageView).drawable)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.pointLayout).visibility)
        first.findViewById<Button>(R.id.button).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertTrue(shadowOf(splash).nextStartedActivity == null)

        // Jumps straight to the last page without smooth scrolling, so page 3 is laid out without
        // passing through an animation.
        pager.setCurrentItem(3, false)
        val last = page(3)
        assertEquals(listOf("轻松拿offer", "面试小技巧助你前程似锦", "立即体验"), texts(last))
        // On the last page the dots are INVISIBLE rather than GONE, so they keep their space in
        // the layout.
        assertEquals(View.INVISIBLE, last.findViewById<View>(R.id.pointLayout).visibility)
        last.findViewById<Button>(R.id.button).performClick()
        // The last page's button starts MainActivity, and the next line checks that the splash
        // finishes itself.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
