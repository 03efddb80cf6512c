/*
 * Backs a four-page ViewPager2 whose pages are SonFragment instances built with their position and
 * the shared onPositionChange callback.
 */
package com.norritec.newlearntaiyupro.ui.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norritec.newlearntaiyupro.ui.home.sone.SonFragment

class ViewPagerAdapter(fragment: Fragment, private val onPositionChange: (Int) -> Unit) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = SonFragment(position, onPositionChange)
}
