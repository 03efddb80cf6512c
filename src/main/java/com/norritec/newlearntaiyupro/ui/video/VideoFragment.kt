/*
 * Shows a video playlist for the "pid" argument, plays the selected entry and offers a favourite
 * toggle plus four random recommendations. initialView asks the view model for the list, and the
 * videosList observer fills the horizontal adapter and starts item 0. initialVideoPlay requests
 * that video's detail, and the video observer then loads and starts the player. oldVideo holds the
 * highlighted row between calls, and isCollect mirrors the stored favourite state.
 */
package com.norritec.newlearntaiyupro.ui.video

import android.graphics.Color
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.constant.allClassImages
import com.norritec.newlearntaiyupro.constant.allResItems
import com.norritec.newlearntaiyupro.entity.ItemData
import com.norritec.newlearntaiyupro.entity.VideoListData
import com.norritec.newlearntaiyupro.recycler.GridItemDecoration
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.recycler.SpacesItemDecoration
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.android.synthetic.main.video_fragment.*
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoFragment : BaseFragment() {

    private val model: VideoViewModel by viewModel()
    /**
     * Falls back to an empty string when the argument is absent, so every model call still
     * receives a non-null id.
     */
    private val pid by lazy { arguments?.getString("pid") ?: "" }
    private var isCollect = false
    private lateinit var videoAdapter: RecyclerAdapter<VideoItem>
    /**
     * Starts at 0, so the first initialVideoPlay call resets row 0 before highlighting its target.
     */
    private var oldVideo = 0

    override fun getLayout(): Int = R.layout.video_fragment

    override fun initialView() {
        model.obtainVideoList(pid)
        videoRecyclerView.addItemDecoration(SpacesItemDecoration(30, RecyclerView.HORIZONTAL))
        videoAdapter = videoRecyclerView.deployAdapter(R.layout.item_video, BR.videoItem) {
            layoutManger = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            onItemClick { _, item, position ->
                checkComment {
                    // Playback is started only from the block handed to checkComment, not directly
                    // by the click.
                    initialVideoPlay(position, item)
                }
            }
        }
        collectTextView.setOnClickListener {
            // The flag is flipped before styling, so model.collection receives the new state.
            isCollect = !isCollect
            if (isCollect) {
                setDrawableTop(collectTextView, R.drawable.icon_sel_shoucang)
                collectTextView.setTextColor(Color.parseColor("#FF4D4C"))
            } else {
                setDrawableTop(collectTextView, R.drawable.icon_nor_shoucang)
                collectTextView.setTextColor(Color.parseColor("#CACACA"))
            }
            model.collection(isCollect, pid)
        }
        recommendRecyclerView.addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval), 2))
        recommendRecyclerView.deployAdapter<ItemData>(R.layout.item_vertical, BR.itemData) {
            layoutManger = GridLayoutManager(context, 2)
            // Needs at least four entries in allResItems or subList throws; shuffled copies the
            // list but not the items, so imageRes is set on the shared objects.
            dataList = allResItems.shuffled()
                .subList(0, 4)
                .map { item ->
                    item.also {
                        it.imageRes = allClassImages.random()
                    }
                }
                .toMutableList()
            // Opens this same screen again with the chosen item's pid.
            onItemClick { _, itemData, _ ->
                findNavController().navigate(
                    R.id.action_videoFragment_self,
                    bundleOf("pid" to itemData.pid)
                )
            }
        }
        initialCollect(pid)
        model.history(pid)
    }

    override fun initialSubscribe() {
        model.videosList.observe(viewLifecycleOwner, Observer {
            // Empty lists are ignored, which keeps initialVideoList's first() from throwing.
            if (it.isNotEmpty()) {
                initialVideoList(it)
            }
        })
        model.video.observe(viewLifecycleOwner, Observer {
            jzvdStd.setUp(it.data, "")
            //播放
            jzvdStd.startVideo()
        })
    }

    /** 初始化视频列表 **/
    private fun initialVideoList(videos: List<VideoListData.VideoDetail>) {
        // Index 0 becomes row "1" in blue; a blank title falls back to desc, then to "视频".
        videos.mapIndexed { i, v ->
            VideoItem(
                (i + 1).toString(),
                v.title.ifBlank {
                    v.desc.ifBlank { "视频" }
                },
                "13.1万人观看",
                if (i == 0) "#0490ED" else "#CCCCCC",
                v.vid
            )
        }
            .toMutableList().also {
                // The adapter's existing list is refilled in place before row 0 is auto-played.
                videoAdapter.dataList.clear()
                videoAdapter.dataList.addAll(it)
                videoAdapter.notifyDataSetChanged()
                initialVideoPlay(0, it.first())
            }
    }

    /**
     * Example: with oldVideo 2 and a click on 5, row 2 turns gray, row 5 pink, and oldVideo
     * becomes 5. If position equals oldVideo, the pink assignment wins.
     */
    fun initialVideoPlay(position: Int, videoItem: VideoItem) {
        model.obtainVideoDetail(videoItem.vid)
        titleTextView.text = "泰语学习 ${position + 1}"
        subTitleTextView.text = videoItem.subTitle
        videoAdapter.dataList[oldVideo].textColor = "#CCCCCC"
        videoAdapter.dataList[position].textColor = "#FF5C99"
        videoAdapter.notifyItemChanged(position)
        videoAdapter.notifyItemChanged(oldVideo)
        oldVideo = position
    }

    /** 初始化收藏状态 **/
    private fun initialCollect(pid: String) = lifecycleScope.launch {
        // With no stored "collection" or no matching pid, isCollect stays false and the icon is
        // left unchanged.
        Paper.book().read<List<ItemData>>("collection")
            ?.firstOrNull { it.pid == pid }
            ?.apply {
                setDrawableTop(collectTextView, R.drawable.icon_sel_shoucang)
                isCollect = true
            }
    }

    /** 设置Top icon **/
    private fun setDrawableTop(textView: TextView, image: Int) {
        val drawable = resources.getDrawable(image, null)
        // setCompoundDrawablesRelative draws using the drawable's own bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawablesRelative(null, drawable, null, null)
    }

    override fun onPause() {
        super.onPause()
        // Releases every player so playback stops whenever the fragment pauses.
        Jzvd.releaseAllVideos()
    }
}
