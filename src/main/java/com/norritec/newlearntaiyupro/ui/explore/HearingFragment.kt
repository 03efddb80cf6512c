/*
 * Turns each Deacon passed to the constructor into a numbered listening item and shows the items
 * in the fragment's RecyclerView. Tapping an item's play text opens the audio dialog with that
 * item's title and mp3 URL. The first row opens the dialog directly, and every later row goes
 * through checkVip first.
 */
package com.norritec.newlearntaiyupro.ui.explore

import android.widget.TextView
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.db.entity.Deacon
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import kotlinx.android.synthetic.main.fragment_hearing.*

class HearingFragment(private val deacons: List<Deacon> = emptyList()) : BaseFragment() {

    private val hint =
        "提示:1. 只需写泰文部分 2. 格式为：泰文字母+空格+对应单词，如อ อ่าง 3. 写完一个字母+单词空一行 4. 共8个字母+单词 5.单词中不使用已被废弃..."

    // Created on first use, then reused by every row's tap.
    private val audioDialog : AudioDialog by lazy { AudioDialog() }

    override fun getLayout(): Int = R.layout.fragment_hearing

    override fun initialView() {
        val listenList = mutableListOf<Hearing>().apply {
            // The index is zero-based, so three deacons give items numbered 1 to 3, and an empty
            // list gives no rows.
            repeat(deacons.size) {
                add(Hearing("听力练习${it + 1}", hint, 0, deacons[it].mp3Url))
            }

        }

        recyclerView.deployAdapter<Hearing>(R.layout.item_hearing_deacon, BR.hearing) {
            dataList = listenList.toMutableList()
            onConvert { holder, data, position ->
                holder.convertView.findViewById<TextView>(R.id.playText).setOnClickListener {
                    // Row zero is the only one that skips checkVip.
                    if (position == 0) {
                        audioDialog.show(data.title, data.url, childFragmentManager)
                    } else {
                        // 先判断有没有vip
                        checkVip {
                            audioDialog.show(data.title, data.url, childFragmentManager)
                        }
                    }
                }
            }
        }
    }
}
