/*
 * Hosts two tabs, each a fragment built from one half of the pair of Deacon lists that
 * ExploreViewModel loads. initialView starts the load, and initialSubscribe observes the results.
 * Every emission installs a new pager adapter and attaches a new TabLayoutMediator, so the pager
 * always shows the latest pair.
 */
package com.norritec.newlearntaiyupro.ui.explore

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.db.entity.Deacon
import com.norritec.newlearntaiyupro.ext.statusHeight
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ExploreFragment : BaseFragment() {

    private val viewModel by lazy {
        getViewModel<ExploreViewModel>()
    }
    private val titles = arrayOf("基础发音","听力练习")

    override fun getLayout(): Int = R.layout.fragment_explore

    override fun initialView() {
        // Top padding equal to the status bar height keeps the tabs from sitting under the status
        // bar.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setPadding(0, statusHeight(), 0, 0)
        viewModel.obtainDeacon()
    }

    override fun initialSubscribe() {
        viewModel.results.observe(viewLifecycleOwner, Observer {
            initialViewPage(it)
        })
    }

    private fun initialViewPage(pair: Pair<List<Deacon>, List<Deacon>>) {
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
            object : FragmentStateAdapter(this) {
                // Position 0 gets pair.first in a BasicFragment, and any other position gets
                // pair.second in a HearingFragment.
                override fun createFragment(position: Int): Fragment {
                    return if (position == 0)
                        BasicFragment(pair.first)
                    else
                        HearingFragment(pair.second)
                }

                // Must stay equal to titles.size, because onConfigureTab indexes titles by
                // position.
                override fun getItemCount(): Int = 2
        }
        TabLayoutMediator(requireView().findViewById(R.id.tabLayout), requireView().findViewById(R.id.viewPager), object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = titles[position]
            }
        }).attach()
    }
}
