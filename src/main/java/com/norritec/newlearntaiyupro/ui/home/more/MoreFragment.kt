/*
 * Shows five tabbed pages of category grids above a pager of vocabulary cards, and plays each
 * card's audio from the app's assets. Tapping a grid item in a MoreSonFragment calls
 * positionChange, which asks HomeViewModel for vocabularies. The observed LiveData then replaces
 * the card list in place. A single SimpleExoPlayer is shared by every card: it is paused in
 * onPause and released in onDestroy.
 */
package com.norritec.newlearntaiyupro.ui.home.more

import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.db.entity.Vocabulary
import com.norritec.newlearntaiyupro.ext.statusHeight
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import com.norritec.newlearntaiyupro.ui.home.HomeViewModel

import kotlinx.android.synthetic.main.item_home_vocabulary.view.*
import kotlinx.android.synthetic.main.more_fragment.view.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlin.math.abs

/**
 * 期望结构呈现：
 * button：返回
 * layout：一个tablayout+一个viewpager2,每个page负责调取一个课程
 * layout：存放单词的地方(tab的标签)
 */
class MoreFragment : BaseFragment() {
    /**
     * Tab labels indexed by page position, so their count must cover getItemCount or
     * titles[position] throws.
     */
    private val titles = arrayOf("必备", "基础", "日常", "热门", "推荐")
    private var behavior: BottomSheetBehavior<View>? = null
    private val model: HomeViewModel by viewModel()
    private lateinit var adapter: RecyclerAdapter<Vocabulary>

    private val player: SimpleExoPlayer by lazy { ExoPlayerFactory.newSimpleInstance(context) }
    private val dataSourceFactory by lazy { DefaultDataSourceFactory(context, Util.getUserAgent(context, "thai")) }
    /**
     * Handed to every child page, which computes the code; this lambda only forwards it to the
     * view model.
     */
    private val positionChange: (Int) -> Unit = { model.obtainVocabularies(it) }
    override fun getLayout(): Int = R.layout.more_fragment

    override fun initialView() {
        view!!.tabLayout.setPadding(0, statusHeight(), 0, 0)
        // Each position gets a new MoreSonFragment, and the position becomes that child's index.
        view!!.viewPager.adapter = object : FragmentStateAdapter(this@MoreFragment) {
            override fun createFragment(position: Int): Fragment = MoreSonFragment(position, positionChange)
            override fun getItemCount(): Int = 5
        }
        TabLayoutMediator(view!!.tabLayout, view!!.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        view!!.vocabularyViewPager.apply {
            // 预加载两侧page所在页,上下页
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).apply {
                resources.getDimensionPixelOffset(R.dimen.interval).let { padding ->
                    setPadding(padding, 0, padding, 0)
                }
                clipToPadding = false
            }
            setPageTransformer { page, position ->
                page.scaleX = 1.0f
                // Centre page (position 0) gets scaleY 1.0, a page one step away gets 0.7 and a
                // half-scrolled page gets 0.85; width is never scaled.
                page.scaleY = 0.7f + (1 - abs(position)) * 0.3f
            }
        }.also { viewPager2 ->
            adapter = viewPager2.deployAdapter(R.layout.item_home_vocabulary, BR.vocabulary) {
                // Listeners are attached per bound row, so each button plays that row's own
                // audioName.
                onConvert { helper, item, _ ->
                    helper.convertView.singleButton.setOnClickListener {
                        checkFreeTimes {
                            playVocabulary(item.audioName)
                            // Single play hides the pause button, while looping play (below) shows
                            // it.
                            view!!.pauseButton.hide()
                        }
                    }
                    helper.convertView.cycleButton.setOnClickListener {
                        checkFreeTimes {
                            playVocabulary(item.audioName, true)
                            view!!.pauseButton.show()
                        }
                    }
                }
            }
        }
        view!!.returnButton.setOnClickListener { findNavController().navigateUp() }
    }

    override fun initialSubscribe() {
        model.run {
            // adapter is lateinit, so initialView must have assigned it before this observer
            // delivers a list.
            vocabulariesLiveData.observe(viewLifecycleOwner, Observer { list ->
                adapter.dataList.run {
                    clear()
                    addAll(list)
                }
                // The data list is replaced in place, then every row is refreshed.
                adapter.notifyDataSetChanged()
            })
        }

    }

    /**
     * Calling again replaces the previous source; setting playWhenReady first lets playback start
     * as soon as prepare finishes. Looping wraps the same source, so a cycled word repeats until
     * something else changes the player.
     */
    fun playVocabulary(name: String, isCycle: Boolean = false) {
        player.playWhenReady = true
        val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse("asset:///$name"))
        player.prepare(if (isCycle) LoopingMediaSource(audioSource) else audioSource)
    }

    /**
     * Pauses but keeps the player, which is released only in onDestroy.
     */
    override fun onPause() {
        player.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
