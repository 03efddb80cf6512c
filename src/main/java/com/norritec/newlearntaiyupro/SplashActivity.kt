/*
 * Shows a four-page swipeable guide and then hands off to MainActivity. The page list feeds a
 * ViewPager2 adapter. Its bind callback draws the page-indicator dots and wires each page's
 * button: the button moves one page forward, or on the last page opens MainActivity and closes
 * this screen. Setting up the pages also stores the start_flag that StartActivity reads to skip
 * this guide on later launches.
 */
package com.norritec.newlearntaiyupro

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.norritec.newlearntaiyupro.entity.SplashData
import com.norritec.newlearntaiyupro.ext.invisible
import com.norritec.newlearntaiyupro.ext.show
import com.norritec.newlearntaiyupro.recycler.deployAdapter

import io.paperdb.Paper

class SplashActivity : AppCompatActivity() {

    /**
     * Four pages, so the list's last index is 3; the button handler treats that index as the final
     * page.
     */
    private val splashs by lazy {
        arrayListOf<SplashData>(
            SplashData(R.drawable.button_bg, "海量模板", "一键制作精致简历", "下一页"),
            SplashData(R.drawable.button_bg, "名师课堂", "资深面试官解密技巧", "下一页"),
            SplashData(R.drawable.button_bg, "简历上新", "最新简历模版紧跟潮流 ", "下一页"),
            SplashData(R.drawable.button_bg, "轻松拿offer", "面试小技巧助你前程似锦", "立即体验")
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initialView()
    }

    private fun initialView() {
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        // Each page inflates item_splash and gets its SplashData through the splash binding
        // variable.
        viewPager.deployAdapter(R.layout.item_splash, BR.splash) {
            dataList = splashs
            onConvert { holder, _, position ->
                holder.convertView.findViewById<LinearLayout>(R.id.pointLayout).show()
                // All four dots are reset before one is marked, so a holder bound earlier at
                // another position keeps no stale selection.
                holder.convertView.findViewById<ImageView>(R.id.point_0).setImageResource(R.drawable.nor)
                holder.convertView.findViewById<ImageView>(R.id.point_1).setImageResource(R.drawable.nor)
                holder.convertView.findViewById<ImageView>(R.id.point_2).setImageResource(R.drawable.nor)
                holder.convertView.findViewById<ImageView>(R.id.point_3).setImageResource(R.drawable.nor)
                // Picks the dot to mark. For example, position 2 marks point_2, while position 3
                // falls to else, which hides the dot row and marks point_3.
                when (position) {
                    0 -> holder.convertView.findViewById<ImageView>(R.id.point_0)
                    1 -> holder.convertView.findViewById<ImageView>(R.id.point_1)
                    2 -> holder.convertView.findViewById<ImageView>(R.id.point_2)
                    else -> {
                        holder.convertView.findViewById<LinearLayout>(R.id.pointLayout).invisible()
                        holder.convertView.findViewById<ImageView>(R.id.point_3)
                    }
                }.setImageResource(R.drawable.sel)
                holder.convertView.findViewById<Button>(R.id.button)
                    .setOnClickListener {
                        // With four pages lastIndex is 3, so only the fourth page's button leaves
                        // the guide; every other page advances by one.
                        if (position == dataList?.lastIndex) {
                            startActivity(
                                Intent(
                                    this@SplashActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            viewPager.setCurrentItem(position + 1)
                        }
                    }
            }
        }
        // Written as soon as the pages are set up, not when the guide is finished, so leaving the
        // guide early still skips it next launch.
        Paper.book().write("start_flag", false)
    }


}
