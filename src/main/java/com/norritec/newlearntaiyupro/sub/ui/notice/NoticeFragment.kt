/*
 * Supplies the notice screen's layout to the shared fragment base.
 */
package com.norritec.newlearntaiyupro.sub.ui.notice

import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment

class NoticeFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.fragment_notice
    }


}
