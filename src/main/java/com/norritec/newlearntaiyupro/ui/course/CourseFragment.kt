/*
 * Builds the course screen: a banner image and a two-column grid of allResItems. Both lead to the
 * video destination with a "pid" argument. The banner always passes one fixed pid, while each grid
 * item passes its own ItemData.pid, so the video screen gets its content only from that bundle
 * key.
 */
package com.norritec.newlearntaiyupro.ui.course

import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.constant.allResItems
import com.norritec.newlearntaiyupro.entity.ItemData
import com.norritec.newlearntaiyupro.recycler.GridItemDecoration
import com.norritec.newlearntaiyupro.recycler.deployAdapter

class CourseFragment : BaseFragment() {

    override fun getLayout(): Int = R.layout.fragment_course

    override fun initialView() {
        requireView().findViewById<ImageView>(R.id.bannerImageView)
            .setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_courseFragment_to_videoFragment, bundleOf("pid" to "iqy_a_19rrgysuwt")))
        // The 2 here matches the GridLayoutManager's span count below, so the decoration and the
        // layout both work with the same two columns.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridItemDecoration(resources.getDimensionPixelSize(
                    R.dimen.interval), 2))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter<ItemData>(R.layout.item_vertical, BR.itemData) {
            layoutManger = GridLayoutManager(
                this@CourseFragment.context,
                2
            )
            dataList = allResItems
            // The position argument is ignored, and only the clicked item's pid is forwarded to
            // the video screen.
            onItemClick { _, item,_ ->
                findNavController().navigate(R.id.action_courseFragment_to_videoFragment, bundleOf("pid" to item.pid))
            }
        }
    }
}
