/*
 * Shows a five-column grid of up to ten randomly chosen type images and passes each tap to the
 * owner's callback as one combined position number built from the fragment index and the tapped
 * cell.
 */
package com.norritec.newlearntaiyupro.ui.home.sone

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.constant.allTypeImages
import com.norritec.newlearntaiyupro.recycler.GridItemDecoration
import com.norritec.newlearntaiyupro.recycler.deployAdapter

class SonFragment(private val index: Int = 0, private val onPositionChange: (Int) -> Unit = {}) :
    BaseFragment() {
    override fun getLayout() = R.layout.fragment_son
    override fun initialView() {
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval20), 5))
        view!!.findViewById<RecyclerView>(R.id.recyclerView)
            .deployAdapter(R.layout.item_class_type, BR.imageRes) {
                layoutManger = GridLayoutManager(context, 5)
                // A fresh random ten is picked each time this setup runs. A source list shorter
                // than ten is shown whole.
                dataList = allTypeImages.shuffled().take(10).toMutableList()
                // A tap reports index * 100 + i * 10. For example, with index 2 and the fourth
                // cell (i = 3), the callback gets 230.
                onItemClick { _, _, i ->
                    onPositionChange.invoke(index * 100 + i * 10)
                }
            }
    }

}
