/*
 * Shows the saved vocabulary collection as a list and plays a word's audio when its row is tapped.
 * The stored list is read on the IO dispatcher, and the views are then built on the main thread.
 * Taps play a bundled asset through a single lazily created ExoPlayer. A floating button empties
 * the list and deletes the stored key. The player is paused in onPause and released in onDestroy.
 */
package com.norritec.newlearntaiyupro.ui.collect

import android.net.Uri
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.db.entity.Vocabulary
import com.norritec.newlearntaiyupro.ext.show
import com.norritec.newlearntaiyupro.recycler.SpacesItemDecoration
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectVocaFragment : BaseFragment() {

    /**
     * One player instance is reused for every tap, so starting a new word replaces the one that is
     * playing.
     */
    private val player: SimpleExoPlayer by lazy { ExoPlayerFactory.newSimpleInstance(context) }
    // Produces DataSource instances through which media data is loaded.
    private val dataSourceFactory by lazy { DefaultDataSourceFactory(context, Util.getUserAgent(context, "thai")) }

    override fun getLayout(): Int = R.layout.fragment_collect_voca

    override fun initialView() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
            // If nothing has been stored under this key, an empty list comes back, which takes the
            // hint branch below.
            val vocaCollect = Paper.book().read("vocabulary_collection", arrayListOf<Vocabulary>())
            // Views may only be touched on the main thread, so all view setup waits here until the
            // read finishes.
            withContext(Dispatchers.Main){
                // An empty list still gets an adapter, so items can be shown later without extra
                // setup.
                if (vocaCollect.isEmpty()) {
                    val textView: TextView = requireView().findViewById(R.id.hitTextView)
                    textView.show()

                }
                val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
                recyclerView.addItemDecoration(SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.half_interval), RecyclerView.VERTICAL))
                val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter<Vocabulary>(R.layout.item_collect_voc,BR.vocabulary){
                    dataList = vocaCollect
                    onItemClick { _, vocabulary, _ ->
                        checkFreeTimes { playVocabulary(vocabulary.audioName) }
                    }
                }
                val clearFlaButton:FloatingActionButton = requireView().findViewById(R.id.clearFlaButton)
                clearFlaButton.setOnClickListener {
                    // The on-screen list is cleared and redrawn, and the stored copy is deleted,
                    // so the next read also returns empty.
                    adapter.dataList.clear()
                    adapter.notifyDataSetChanged()
                    Paper.book().delete("vocabulary_collection")
                }
            }
        }

    }

    override fun onPause() {
        // Stops playback while the fragment is not in the foreground, but keeps the prepared
        // source.
        player.playWhenReady = false
        super.onPause()
    }

    override fun onDestroy() {
        // After release the player cannot be used again.
        player.release()
        super.onDestroy()
    }

    fun playVocabulary(name: String) {
        val mediaUrl = "asset:///${name}"
        player.playWhenReady = true
        val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mediaUrl))
        // Because playWhenReady was set just above, playback starts as soon as the source is
        // prepared.
        player.prepare(audioSource)
    }
}
