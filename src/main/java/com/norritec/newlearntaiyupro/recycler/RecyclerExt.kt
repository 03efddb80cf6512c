package com.norritec.newlearntaiyupro.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norritec.newlearntaiyupro.BR

/**
 * Builds an adapter for the item layout, lets the block configure it, then attaches it with its
 * layout manager (a vertical list when the block sets none).
 */
fun <T> RecyclerView.deployAdapter(layout: Int, variableId: Int = BR.itemData, block: RecyclerAdapter<T>.() -> Unit): RecyclerAdapter<T> =
    RecyclerAdapter<T>(layout, variableId).apply {
        block()
        // Read after block(), so a layoutManger set inside the block wins.
        this@deployAdapter.layoutManager = layoutManger ?: LinearLayoutManager(context)
        this@deployAdapter.adapter = this
    }

/**
 * ViewPager2 supplies its own layout manager, so layoutManger is ignored here, and variableId has
 * no default.
 */
fun <T> ViewPager2.deployAdapter(layout: Int, variableId: Int, block: RecyclerAdapter<T>.() -> Unit): RecyclerAdapter<T> =
    RecyclerAdapter<T>(layout, variableId).apply {
        block()
        this@deployAdapter.adapter = this
    }
