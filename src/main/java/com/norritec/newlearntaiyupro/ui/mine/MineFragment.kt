/*
 * Builds the profile screen. Two images navigate to the collection screens, and a list of menu
 * rows routes each tap to login or user info, cache clearing, feedback, about, a store rating page
 * or the privacy screen. Values stored with Paper decide whether the first row appears and where
 * it leads.
 */
package com.norritec.newlearntaiyupro.ui.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineFragment : BaseFragment() {
    override fun getLayout() = R.layout.mine_fragment

    override fun initialView() {
        view!!.findViewById<ImageView>(R.id.videoCollectImage)
            .setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_mineFragment_to_collectFragment))
        view!!.findViewById<ImageView>(R.id.audioCollectImage)
            .setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_mineFragment_to_collectVocaFragment))
        view!!.findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_mine, BR.content) {
            //index 0我的订阅 -1清理缓存 -2意见反馈 -3关于我们 -4给个好评 -5隐私政策
            val token = Paper.book().read("token", "")
            // The token and pay switch are read when this block runs, and the click handler below
            // uses those captured values rather than rereading storage.
            val payFlag = Paper.book().read("pay_switch", false)
            dataList = arrayListOf(
                R.drawable.icon_dingyue to "我的订阅",
                R.drawable.ic_mine_clear to "清理缓存",
                R.drawable.feedback_icon_1 to "意见反馈",
                R.drawable.ic_about_us to "关于我们",
                R.drawable.comment_good_1 to "给个好评",
                R.drawable.guizewendang to "隐私政策"
            )
            // With the pay switch off, the subscription row is dropped, so the list shows five
            // rows instead of six.
            if (payFlag.not()) dataList?.removeAt(0)
            onItemClick { _, _, position ->
                var index = position
                // Shifts the tapped position back to the full six-row numbering. With the
                // subscription row hidden, tapping the first visible row (position 0) becomes
                // index 1 and clears the cache.
                if (payFlag.not()) index++
                when (index) {
                    // A null or blank token sends the user to login; any other token opens user
                    // info.
                    0 -> if (token.isNullOrBlank()) findNavController().navigate(R.id.action_mineFragment_to_loginFragment)
                    else findNavController().navigate(R.id.action_mineFragment_to_userInfoFragment)
                    1 -> clearCache()
                    2 -> findNavController().navigate(R.id.action_mineFragment_to_opinionFragment)
                    3 -> findNavController().navigate(R.id.action_mineFragment_to_aboutFragment)
                    4 -> {
                        // Targets the market: scheme with this app's package name as the id, so a
                        // store app can open the rating page.
                        val uri: Uri = Uri.parse(
                            "market://details?id=${context?.packageName}"
                        )
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                                // Opens the app's store listing; with no market handler nothing
                                // opens.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                    5 -> findNavController().navigate(R.id.action_mineFragment_to_privacyFragment)
                }
            }
        }
    }

    /**
     * Deletes every file and folder inside the app's cache directory on the calling thread, then
     * schedules the confirmation dialog. If listFiles returns null, deletion is skipped but the
     * dialog still appears.
     */
    private fun clearCache() {
        requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The cache folder is emptied first; the dialog appears after a one-second pause, unless
            // the screen has been left by then.
            delay(1000)
            AlertDialog.Builder(requireContext()).setMessage("清理缓存完成").setPositiveButton("确认", null).show()
        }
    }

}
