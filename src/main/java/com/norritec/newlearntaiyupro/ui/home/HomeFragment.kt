/*
 * Shows vocabulary on the home screen. A tabbed category pager asks the view model for the
 * selected category's words, and a swiping learn pager is rebound whenever that list arrives. Each
 * word card plays its audio from the app's assets, once or on a loop, through one shared
 * ExoPlayer, and ticking its collect box updates both the adapter row and the view model. Playback
 * pauses in onPause and the player is released in onDestroy.
 */
package com.norritec.newlearntaiyupro.ui.home

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.tabs.TabLayoutMediator
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.db.entity.Vocabulary
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import com.norritec.newlearntaiyupro.ui.policy.PolicyDialog
import io.paperdb.Paper
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_home_vocabulary.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class HomeFragment : BaseFragment() {

    private val model by viewModel<HomeViewModel>()

    private lateinit var adapter: RecyclerAdapter<Vocabulary>

    /**
     * Four tab labels, looked up by the tab position the mediator passes to the configuration
     * strategy.
     */
    private val titles = arrayOf("\u5fc5\u5907\u8bcd\u6c47", "\u57fa\u7840\u8bcd\u6c47", "\u65e5\u5e38\u8bcd\u6c47", "\u70ed\u95e8\u8bcd\u6c47")

    /**
     * Created on first use. Every card shares this one player, so starting a word replaces
     * whatever was playing before.
     */
    private val player: SimpleExoPlayer by lazy { ExoPlayerFactory.newSimpleInstance(context) }

    private val dataSourceFactory: DefaultDataSourceFactory by lazy { DefaultDataSourceFactory(context, Util.getUserAgent(context, "thai")) }

    private val policyDialog: PolicyDialog by lazy { PolicyDialog() }

    override fun initialView() {
        // The pager adapter calls positionChange with the selected category, and that call is what
        // triggers loading the vocabulary.
        classViewPager.adapter = ViewPagerAdapter(this, positionChange)

        TabLayoutMediator(tabLayout, classViewPager, TabLayoutMediator.TabConfigurationStrategy {
                tab, position -> tab.text = titles[position] }).attach()

        learnViewPager.apply {
            offscreenPageLimit = 1
            (getChildAt(0) as RecyclerView).run {
                // Side padding on the inner RecyclerView, with clipToPadding off, leaves space for
                // neighbouring pages to show at the edges.
                val padding = resources.getDimensionPixelOffset(R.dimen.interval)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
            }
            setPageTransformer { page, position ->
                page.scaleX = 1f
                // Only the height shrinks: the centred page (position 0) gets 1.0, a neighbour at
                // 1 or -1 gets 0.7, and a page half-way gets 0.85.
                page.scaleY = 0.7f + 0.3f * (1 - abs(position))
            }
        }.deployAdapter<Vocabulary>(R.layout.item_home_vocabulary, BR.vocabulary) {
            onConvert { holder, item, position ->
                holder.convertView.run {
                    // The single-play button hides pause because the clip ends by itself, while
                    // the loop button shows pause so the loop can be stopped.
                    singleButton.setOnClickListener { checkFreeTimes { playVocabulary(item.audioName); pauseButton.hide() } }
                    cycleButton.setOnClickListener { checkFreeTimes { playVocabulary(item.audioName, true); pauseButton.show() } }
                    collectCheckBox.run {
                        // The listener is cleared first so that setting isChecked on a recycled
                        // view does not fire the handler left from its previous item.
                        setOnCheckedChangeListener(null)
                        isChecked = item.isCollect
                        setOnCheckedChangeListener { _, isChecked ->
                            adapter.dataList[position].isCollect = isChecked
                            adapter.notifyItemChanged(position)
                            model.obtainCollect(item, isChecked)
                        }
                    }
                }
            }
        }.also { adapter = it }
        pauseButton.setOnClickListener { player.playWhenReady = false; pauseButton.hide() }
        moreButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_homeFragment_to_moreFragment))
        initialPolicy()
    }

    override fun initialSubscribe() {
        model.run {
            vocabulariesLiveData.observe(viewLifecycleOwner, Observer { list -> updateViewPager(list) })
        }
    }

    private val positionChange: (Int) -> Unit = { type -> model.obtainVocabularies(type) }

    private fun updateViewPager(list: List<Vocabulary>) {
        adapter.dataList.clear()
        adapter.dataList.addAll(list)
        // The whole list is replaced, so every page rebinds.
        adapter.notifyDataSetChanged()
    }

    private fun playVocabulary(name: String, isCycle: Boolean = false) {
        val uri = "asset:///$name"
        player.playWhenReady = true

        val progressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(Uri.parse(uri))

        // Preparing a new source replaces the previous one. The looping wrapper repeats the clip
        // until playWhenReady is set to false.
        player.prepare(if (isCycle) LoopingMediaSource(progressiveMediaSource) else progressiveMediaSource)
    }

    override fun onPause() {
        player.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun getLayout() = R.layout.fragment_home

    private fun initialPolicy() {
        // The read defaults to true, so the dialog shows while nothing is stored under this key.
        val policyFlag: Boolean = Paper.book().read("policy_flag", true)
        if (policyFlag) {
            policyDialog.show(childFragmentManager, "")
        }
    }
}
