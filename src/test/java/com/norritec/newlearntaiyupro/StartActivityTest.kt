/*
 * Checks where StartActivity sends the user based on the stored start_flag. With an empty Paper
 * book it starts SplashActivity. Once start_flag is false it starts MainActivity, and the test
 * then builds that activity from the captured intent to check that its nav host shows the home
 * fragment.
 */
package com.norritec.newlearntaiyupro

import android.os.Looper
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartActivityTest {

    @Test
    fun firstLaunchOpensTheGuideThenLaterLaunchesOpenHome() {
        // Destroying the book removes start_flag, which makes this the launch that starts
        // SplashActivity.
        Paper.book().destroy()
        val first = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertEquals(SplashActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        Paper.book().write("start_flag", false)
        val later = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val next = shadowOf(later).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Building MainActivity from the intent StartActivity sent, then idling the paused main
        // looper, lets the nav host reach its start destination before the test reads it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = androidx.navigation.Navigation.findNavController(main, R.id.nav_host_fragment)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }
}
