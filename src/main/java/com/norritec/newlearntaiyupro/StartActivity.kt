/*
 * Routing screen with no layout of its own. It reads start_flag, which counts as true when it was
 * never written, opens SplashActivity on first launch or MainActivity afterwards, and then
 * finishes itself.
 */
package com.norritec.newlearntaiyupro

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.paperdb.Paper

class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initial()
    }

    private fun initial() {
        /**
         * 第一次进入，显示引导页
         */
        val firFlag = Paper.book().read("start_flag", true)
        startActivity(
            Intent(
                this, if (firFlag) {
                    SplashActivity::class.java
                } else {
                    MainActivity::class.java
                }
            )
        )
        // Finished so that Back from the next screen does not return here.
        finish()
    }
}
