package com.norritec.newlearntaiyupro.ui.home

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.db.entity.Vocabulary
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

        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mineFragment
        waitFor("mine") { main.screen.view?.findViewById<ImageView>(R.id.audioCollectImage) != null }
        main.screen.requireView().findViewById<ImageView>(R.id.audioCollectImage).performClick()
        waitFor("the collected words") { main.screen is CollectVocaFragment && texts(main.screen.view).contains("สวัสดี") }
        assertTrue(texts(main.screen.view).contains("你好"))
    }
}
