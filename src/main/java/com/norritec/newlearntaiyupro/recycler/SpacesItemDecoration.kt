package com.norritec.newlearntaiyupro.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of space pixels after each item: to its right when orientation is 0 (RecyclerView.HORIZONTAL),
 * below it when 1 (RecyclerView.VERTICAL).
 */
class SpacesItemDecoration(private val space: Int, private val orientation: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than HORIZONTAL gets the bottom gap, and the last item gets its
        // gap too.
        if (orientation == RecyclerView.HORIZONTAL) outRect.right = space else outRect.bottom = space
    }
}
