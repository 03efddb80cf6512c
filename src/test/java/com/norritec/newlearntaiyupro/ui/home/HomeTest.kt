package com.norritec.newlearntaiyupro.ui.home

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.db.entity.Vocabulary
import com.norritec.newlearntaiyupro.idle
import com.norritec.newlearntaiyupro.launchMain
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.screen
import com.norritec.newlearntaiyupro.texts
import com.norritec.newlearntaiyupro.ui.collect.CollectVocaFragment
import com.norritec.newlearntaiyupro.waitFor
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun firstPageComesFromThaiDbAndACollectedWordIsListedInMine() {
        Paper.book().destroy()
        val main = launchMain()
        val home = main.screen.requireView()
        val pager = (home.findViewById<ViewPager2>(R.id.learnViewPager).getChildAt(0) as RecyclerView)
        // thai.db's lang table, first page: 你好 / สวัสดี opens it, 多少钱 closes it.
        waitFor("the first word") { pager.findViewHolderForAdapterPosition(0) != null }
        @Suppress("UNCHECKED_CAST")
        val words = (pager.adapter as RecyclerAdapter<Vocabulary>).dataList
        assertEquals(10, words.size)
        assertEquals("多少钱", words.last().chinese)
        val row = pager.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(row).containsAll(listOf("你好", "สวัสดี")))

        val check = row.findViewById<AppCompatCheckBox>(R.id.collectCheckBox)
        assertFalse(check.isChecked)
        check.performClick()
        waitFor("the word stored") { Paper.book().read("vocabulary_collection", arrayListOf<Any>()).isNotEmpty() }

        // 日常词汇's fourth type image loads the page at offset 230; the cards then swipe on.
        home.findViewById<ViewPager2>(R.id.classViewPager).currentItem = 2
        waitFor("the third tab") { main.screen.childFragmentManager.findFragmentByTag("f2")?.view != null }
        val types = main.screen.childFragmentManager.findFragmentByTag("f2")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the type images") { types.findViewHolderForAdapterPosition(3) != null }
        types.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        waitFor("the new page") { words.firstOrNull()?.id == 231 }
        assertEquals((231..240).toList(), words.map { it.id })
        idle()
        assertTrue(texts(pager.findViewHolderForAdapterPosition(0)!!.itemView).contains(words[0].thai))
        home.findViewById<ViewPager2>(R.id.learnViewPager).currentItem = 5
        idle()
        assertTrue(texts(pager.findViewHolderForAdapterPosition(5)!!.itemView).contains(words[5].chinese))

        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mineFragment
        waitFor("mine") { main.screen.view?.findViewById<ImageView>(R.id.audioCollectImage) != null }
        main.screen.requireView().findViewById<ImageView>(R.id.audioCollectImage).performClick()
        waitFor("the collected words") { main.screen is CollectVocaFragment && texts(main.screen.view).contains("สวัสดี") }
        assertTrue(texts(main.screen.view).contains("你好"))
    }
}
