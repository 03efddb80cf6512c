/*
 * Lists the first-tab lessons built from the given Deacon list and opens each lesson's mp3 in one
 * shared AudioDialog. The first lesson plays directly and the rest go through checkVip.
 */
package com.norritec.newlearntaiyupro.ui.explore

import androidx.recyclerview.widget.RecyclerView
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.constant.allClassImages
import com.norritec.newlearntaiyupro.db.entity.Deacon
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import kotlin.random.Random

class BasicFragment(private val deacons:List<Deacon> = emptyList()) : BaseFragment() {

    private val audioDialog by lazy {
        AudioDialog()
    }

    override fun getLayout(): Int  = R.layout.fragment_basic

    override fun initialView() {
        // Each Deacon becomes a Hearing with a lesson number of index+1, a play-count text drawn
        // at random from 1111 to 6665, and an image that cycles through allClassImages. For
        // example, with 4 images, index 5 gets image 1.
        val hears = deacons.mapIndexed{i,it->
            Hearing("基础泰语 第${i+1}课",Random.nextInt(1111,6666).toString()+"播放",allClassImages[i% allClassImages.size],it.mp3Url)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter<Hearing>(R.layout.item_basic_deacon,BR.hearing){
            dataList = hears.toMutableList()
            onItemClick { _, item,index ->
                // The first lesson plays freely, the others require VIP
                if (index == 0){
                    audioDialog.show(item.title,item.url,childFragmentManager)
                }else{
                    checkVip {
                        audioDialog.show(item.title,item.url,childFragmentManager)
                    }
                }
            }
        }
    }
}
