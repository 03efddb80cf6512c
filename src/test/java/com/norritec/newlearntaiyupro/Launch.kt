package com.norritec.newlearntaiyupro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric from StartActivity, as Android's launcher does, against the servers that
 * test.server names (the README points it at stubs/Server.java), follows each activity it opens, and shows
 * every screen: its texts on stdout and a picture in maven/app/target/screens/. Not part of the test run
 * (surefire runs *Test classes): `mvn -B test -Dtest=Launch ...`, as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {

    @Test
    fun start() {
        // The same action and category the launcher uses, so StartActivity sees a normal cold
        // start.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), StartActivity::class.java.name)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // About three seconds of idling in 30 ms steps, so network replies posted to the main
            // thread can land.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
            // An activity already finishing, such as one that forwards and closes, has no screen
            // worth showing.
            if (!activity.isFinishing) show(activity)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        // createBitmap throws on a zero size, so the decor view must be laid out first. NATIVE
        // graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: $file")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and all their children are skipped, and blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
