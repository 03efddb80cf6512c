/*
 * Opens MainActivity under Robolectric and walks its screens through navigation. The first test
 * covers home with the first start's consent dialog and the agreement page it links to, the more
 * page, the mine list and the pages its rows open, and the account pages; it ends with a cache
 * clear followed at once by leaving the screen. The second test recreates the activity while paged
 * screens are current. The row and on helpers wait for a row's view holder, or for the current
 * screen to be a given fragment with a view, before returning that view.
 */
package com.norritec.newlearntaiyupro

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.norritec.newlearntaiyupro.sub.ui.notice.NoticeFragment
import com.norritec.newlearntaiyupro.sub.ui.protocol.ProtocolFragment
import com.norritec.newlearntaiyupro.ui.explore.BasicFragment
import com.norritec.newlearntaiyupro.ui.explore.ExploreFragment
import com.norritec.newlearntaiyupro.ui.home.HomeFragment
import com.norritec.newlearntaiyupro.ui.home.more.MoreFragment
import com.norritec.newlearntaiyupro.ui.mine.MineFragment
import com.norritec.newlearntaiyupro.ui.mine.page.AboutFragment
import com.norritec.newlearntaiyupro.ui.mine.page.OpinionFragment
import com.norritec.newlearntaiyupro.ui.mine.page.PrivacyFragment
import com.norritec.newlearntaiyupro.ui.policy.PolicyDialog
import com.norritec.newlearntaiyupro.ui.policy.PolicyFragment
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The screens the other tests don't open: each inflates with its views, and its rows show their items. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Waits, labelled by the position, until the list has a view holder at adapter position i,
     * then returns its item view.
     */
    private fun row(list: RecyclerView, i: Int = 0): View {
        waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * T is reified, so its class name can label the wait and the screen can be checked against T
     * at run time.
     */
    private inline fun <reified T> MainActivity.on(): View {
        waitFor(T::class.java.simpleName) { screen is T && screen.view != null }
        return screen.requireView()
    }

    @Test
    fun everyScreenShowsItsViewsAndRows() {
        // Emptying the Paper store makes this a first start, so the consent dialog shows on home.
        Paper.book().destroy()
        val main = launchMain()
        val appName = main.getString(R.string.app_name)
        // A page counts as filled when its text has the app's name and 示例公司 and contains no "***".
        fun filled(text: CharSequence) = text.contains(appName) && text.contains("示例公司") && !text.contains("***")

        // Home: four tabs, a grid of images, and the first start's consent dialog whose links open the agreements.
        val home = main.screen.requireView()
        assertEquals("必备词汇", home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
        assertNotNull((row(home.findViewById(R.id.recyclerView)) as ImageView).drawable)
        val dialog = main.screen.childFragmentManager.fragments.filterIsInstance<PolicyDialog>().single()
        val message = dialog.requireView().findViewById<TextView>(R.id.messageText).text as Spanned
        // 《用户协议》 is six characters, so the range 17 to 23 (end exclusive) must hold exactly one
        // clickable span; the next line checks that span's text.
        val link = message.getSpans(17, 23, ClickableSpan::class.java).single()
        assertEquals("《用户协议》", message.subSequence(message.getSpanStart(link), message.getSpanEnd(link)).toString())
        // Only the text at 24 to 30 is checked here, not a span on it.
        assertEquals("《隐私政策》", message.subSequence(24, 30).toString())
        link.onClick(dialog.requireView())
        var page = main.on<PolicyFragment>()
        assertEquals("用户协议", page.findViewById<Toolbar>(R.id.mineToolbar).title)
        assertTrue(filled(page.findViewById<TextView>(R.id.policyText).text))
        // Goes back to home, because the more button is on HomeFragment.
        main.nav.navigateUp()

        // More: five tabs, and the first page of words.
        main.on<HomeFragment>().findViewById<Button>(R.id.moreButton).performClick()
        page = main.on<MoreFragment>()
        assertEquals(5, page.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        // A ViewPager2's child 0 is its inner RecyclerView; the first row of the first word page
        // must contain 你好.
        assertTrue(texts(row(page.findViewById<ViewPager2>(R.id.vocabularyViewPager).getChildAt(0) as RecyclerView)).contains("你好"))

        // Mine: its rows (no subscription row while paying is off) with their icons, and the pages they open.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mineFragment
        val rows = main.on<MineFragment>().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the cache-clearing row; compoundDrawablesRelative[0] is its start icon.
        val clear = row(rows).findViewById<TextView>(R.id.hitTextView)
        assertEquals("清理缓存", clear.text.toString())
        assertNotNull(clear.compoundDrawablesRelative[0])
        // A cached page file is written so the clear has something to delete; the assertion after
        // the click expects the whole pages directory gone.
        val cached = File(main.cacheDir, "pages/p1").apply { parentFile!!.mkdirs(); writeText("x") }
        row(rows).performClick()
        assertFalse(cached.parentFile!!.exists())
        waitFor("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("清理缓存完成", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        row(rows, 1).performClick()
        assertEquals("提交", main.on<OpinionFragment>().findViewById<Button>(R.id.commitBtn).text.toString())
        main.nav.navigateUp()
        // The list is found again through on, because the view of the mine screen may be new after
        // navigateUp. Rows 1, 2 and 4 open the opinion, about and privacy pages.
        row(main.on<MineFragment>().findViewById(R.id.recyclerView), 2).performClick()
        assertEquals("$appName V1.0.0", main.on<AboutFragment>().findViewById<TextView>(R.id.nameTv).text.toString())
        main.nav.navigateUp()
        row(main.on<MineFragment>().findViewById(R.id.recyclerView), 4).performClick()
        assertTrue(filled(main.on<PrivacyFragment>().findViewById<TextView>(R.id.priText).text))

        // Static pages of the account screens.
        main.nav.navigate(R.id.protocolFragment)
        assertTrue(filled(main.on<ProtocolFragment>().findViewById<TextView>(R.id.messageText).text))
        main.nav.navigate(R.id.noticeFragment)
        assertTrue(texts(main.on<NoticeFragment>()).single().startsWith("购买须知"))

        // 清理缓存, then leaving mine within the second: no dialog comes, and nothing crashes.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.mineFragment
        // Collects what is thrown while the row is clicked, home is selected at once, and the main
        // looper runs two seconds of queued and delayed work.
        val crashes = uncaught {
            row(main.on<MineFragment>().findViewById(R.id.recyclerView)).performClick()
            main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.homeFragment
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // No showing dialog may contain the completion text after mine was left.
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && "清理缓存完成" in texts(it.window!!.decorView) })
    }

    @Test
    fun pagedScreensComeBackWhenTheActivityIsRecreated() {
        // Unlike the first test, the store starts with policy_flag written as false instead of
        // empty.
        Paper.book().write("policy_flag", false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Recreates the controller's activity and returns the new instance once the main looper is
        // idle.
        fun recreate() = activity.recreate().get().also { idle() }
        recreate().on<HomeFragment>().findViewById<Button>(R.id.moreButton).performClick()
        val main = recreate()
        main.on<MoreFragment>()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.exploreFragment
        // Waits until the explore screen has a BasicFragment among its children, so its pages
        // exist before the activity is recreated.
        waitFor("the lesson pages") { main.screen is ExploreFragment && main.screen.childFragmentManager.fragments.any { it is BasicFragment } }
        recreate().on<ExploreFragment>()
    }
}
