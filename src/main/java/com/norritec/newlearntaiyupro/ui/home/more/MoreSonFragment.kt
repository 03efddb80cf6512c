/*
 * Shows one page of category images in a five-column grid and reports taps to its parent through
 * onPositionChange. The reported value is index * 100 + position * 10.
 */
package com.norritec.newlearntaiyupro.ui.home.more

import androidx.recyclerview.widget.GridLayoutManager

import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.constant.allTypeImages
import com.norritec.newlearntaiyupro.recycler.GridItemDecoration
import com.norritec.newlearntaiyupro.recycler.deployAdapter

import kotlinx.android.synthetic.main.fragment_more_son.view.*

class MoreSonFragment(private val index: Int = 0, private val onPositionChange: (Int) -> Unit = {}) : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_more_son

    override fun initialView() {
        // Spacing decoration column count matches the GridLayoutManager span of 5.
        view!!.recyclerView.addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval20), 5))
        view!!.recyclerView.deployAdapter(R.layout.item_class_type, BR.imageRes) {
            layoutManger = GridLayoutManager(context, 5)
            // shuffled() returns a new list, leaving allTypeImages unchanged, so the order differs
            // each time a page is created.
            dataList = allTypeImages.shuffled().toMutableList()
            // For example, page index 2 and item position 3 give 230.
            onItemClick { _, _, position -> onPositionChange(index * 100 + position * 10) }
        }
    }


}
