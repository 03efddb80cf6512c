package com.norritec.newlearntaiyupro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MainActivity started as the app starts it, on the home screen. */
fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Runs main-looper work due within the next 50 ms of looper time, so short delayed posts also run.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Runs the main looper (and gives IO work time) until [done] holds, at most 5 s. */
fun waitFor(what: String, done: () -> Boolean) {
    // Wall-clock time, because IO work runs on real threads that looper time does not drive.
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        // The condition is checked before the deadline, so a wait that ends just in time still
        // passes.
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        idle()
        // Gives background threads time to deliver their results between idles.
        Thread.sleep(20)
    }
}

val MainActivity.nav: NavController get() = Navigation.findNavController(this, R.id.nav_host_fragment)

/** The fragment the nav host shows now. */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** Every text shown by the TextViews under [view]. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** What reached this thread's uncaught-exception handler while [block] ran: a coroutine's crash, which ends the app on a device. */
fun uncaught(block: () -> Unit): List<Throwable> {
    val thread = Thread.currentThread()
    // The handler belongs to this thread only. It is put back in finally, so a failing block
    // cannot leave it catching for later tests.
    val before = thread.uncaughtExceptionHandler
    val got = mutableListOf<Throwable>()
    thread.setUncaughtExceptionHandler { _, e -> got += e }
    try {
        // An exception thrown directly by block propagates and is not collected.
        block()
    } finally {
        thread.uncaughtExceptionHandler = before
    }
    return got
}
