/*
 * Shows the items stored under the Paper key "collection" in a two-column grid, loading them
 * through CollectViewModel and redrawing the grid whenever its collects LiveData emits. Tapping an
 * item opens the video screen with that item's pid, and the clear button deletes the stored key
 * and empties the grid in place.
 */
package com.norritec.newlearntaiyupro.ui.collect

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.entity.ItemData
import com.norritec.newlearntaiyupro.recycler.GridItemDecoration
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.recycler.deployAdapter

import io.paperdb.Paper

import kotlinx.android.synthetic.main.collect_fragment.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectFragment: BaseFragment() {

    private val model: CollectViewModel by viewModel()
    /**
     * Assigned in initialView, and the collects observer writes into it, so it must be set before
     * any value is delivered.
     */
    private lateinit var adapter: RecyclerAdapter<ItemData>

    override fun getLayout(): Int = R.layout.collect_fragment

    override fun initialView() {
        model.obtainCollect()
        // The span count here is also 2, so the spacing matches the grid's two columns.
        recyclerView.addItemDecoration(GridItemDecoration(resources.getDimensionPixelSize(R.dimen.interval),2))
        adapter = recyclerView.deployAdapter(R.layout.item_vertical){
            layoutManger = GridLayoutManager(context, 2)
            onItemClick { _, data, _ ->
                findNavController().navigate(R.id.action_collectFragment_to_videoFragment, bundleOf("pid" to data.pid))
            }
        }
        clearFlaButton.setOnClickListener {
            // Once the key is removed, a later obtainCollect reads the empty default list.
            Paper.book().delete("collection")
            adapter.dataList.clear()
            adapter.notifyDataSetChanged()
            hitTextView.visibility = View.VISIBLE
        }
    }

    override fun initialSubscribe() {
        model.collects.observe(viewLifecycleOwner, Observer {
            if (it.isEmpty()){
                hitTextView.visibility = View.VISIBLE
            }else {
                hitTextView.visibility = View.GONE
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        })
    }
}
