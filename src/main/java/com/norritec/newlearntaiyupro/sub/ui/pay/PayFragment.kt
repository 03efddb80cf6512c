/*
 * Drives a purchase screen where the user chooses an amount item from a horizontal list, picks one
 * of two payment channels and starts payment through PayViewModel. initialView builds the adapter,
 * wires the click handlers, asks the view model for goods and registers a result receiver;
 * initialSubscribe routes the view model's LiveData into toasts and into updateGoods. The fields
 * goodsId, amountPosition and payChannel are the shared selection state: list clicks and channel
 * taps write them, and the pay button and the result receiver read them.
 */
package com.norritec.newlearntaiyupro.sub.ui.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norritec.newlearntaiyupro.BR
import com.norritec.newlearntaiyupro.R
import com.norritec.newlearntaiyupro.base.BaseFragment
import com.norritec.newlearntaiyupro.recycler.RecyclerAdapter
import com.norritec.newlearntaiyupro.recycler.SpacesItemDecoration
import com.norritec.newlearntaiyupro.recycler.deployAdapter
import com.norritec.newlearntaiyupro.sub.constant.ALI_CHANNEL
import com.norritec.newlearntaiyupro.sub.constant.WEIXIN_CHANNEL
import com.norritec.newlearntaiyupro.sub.eneity.AmountData
import com.norritec.newlearntaiyupro.sub.ext.clickPay
import com.norritec.newlearntaiyupro.sub.ext.enterPayPage
import com.norritec.newlearntaiyupro.sub.ext.payCancel
import com.norritec.newlearntaiyupro.sub.ext.paySuccess

import io.paperdb.Paper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class PayFragment : BaseFragment() {

    internal val viewModel: PayViewModel by viewModel()

    /**
     * Assigned in initialView; updateGoods, the click handlers and the receiver all read it, so
     * they must not run before initialView.
     */
    internal lateinit var adapter: RecyclerAdapter<AmountData>

    private var payChannel = WEIXIN_CHANNEL

    /**
     * Holds 1 until goods load; updateGoods then sets it to the first item's goods_id.
     */
    internal var goodsId = 1

    /**
     * Index into adapter.dataList passed to clickPay, paySuccess and payCancel; updateGoods does
     * not reset it.
     */
    internal var amountPosition = 0

    override fun initialView() {
        enterPayPage()

        adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter<AmountData>(
            R.layout.item_pay_fragment,
            BR.amountItem
        ) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacesItemDecoration(16, RecyclerView.HORIZONTAL))

            layoutManger = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

            // Badge and tip image depend on the item's position
            onConvert { itemHolder, _, position ->
                when(position){
                    // Only the first item shows actionText; positions above 2 match no branch, so
                    // nothing is set for them.
                    0->{
                        itemHolder.convertView.findViewById<TextView>(R.id.actionText).visibility = View.VISIBLE
                        itemHolder.convertView.findViewById<ImageView>(R.id.tipImage).setImageResource(R.drawable.huiyuan_img1)
                    }

                    1-> {
                        itemHolder.convertView.findViewById<TextView>(R.id.actionText).visibility = View.GONE
                        itemHolder.convertView.findViewById<ImageView>(R.id.tipImage).setImageResource(R.drawable.huiyuan_img2)
                    }

                    2->{
                        itemHolder.convertView.findViewById<TextView>(R.id.actionText).visibility = View.GONE
                        itemHolder.convertView.findViewById<ImageView>(R.id.tipImage).setImageResource(R.drawable.huiyuan_img3)
                    }
                }
            }

            // Records the clicked item as the purchase choice and moves the selection mark to it.
            onItemClick { _, amountData, position ->
                goodsId = amountData.goods_id

                amountPosition = position

                // Leaves exactly one item selected, e.g. clicking index 2 of three items gives
                // false, false, true.
                adapter.dataList.forEachIndexed { index, _ ->
                    adapter.dataList[index].selected = index == position
                }

                // Every item's selected flag may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged()

                requireView().findViewById<TextView>(R.id.amountText).text = "￥${amountData.amount}"
            }

        }


        // The two channel images act as a pair: the tapped one gets the selected drawable and the
        // other gets the normal one.
        requireView().findViewById<ImageView>(R.id.aliWayImage).setOnClickListener {
            payChannel = ALI_CHANNEL

            requireView().findViewById<ImageView>(R.id.aliWayImage)
                .setImageResource(R.drawable.ic_zhifusel_sel)

            requireView().findViewById<ImageView>(R.id.weixinWayImage)
                .setImageResource(R.drawable.ic_zhifusel_nor)
        }

        requireView().findViewById<ImageView>(R.id.weixinWayImage).setOnClickListener {
            payChannel = WEIXIN_CHANNEL

            (it as ImageView).setImageResource(R.drawable.ic_zhifusel_sel)

            requireView().findViewById<ImageView>(R.id.aliWayImage)
                .setImageResource(R.drawable.ic_zhifusel_nor)
        }

        requireView().findViewById<Button>(R.id.payButton).setOnClickListener {

            // Reports the item at amountPosition before the payment request is sent with the
            // current channel and goods id.
            clickPay(adapter.dataList[amountPosition])

            viewModel.pay(payChannel, goodsId, requireActivity())
        }

        requireView().findViewById<TextView>(R.id.noticeText).setOnClickListener {
            findNavController().navigate(R.id.action_payFragment_to_noticeFragment)
        }

        // Results come back through goodsLiveData, which initialSubscribe hands to updateGoods.
        viewModel.getGoods()

        // Registered last, after the adapter exists, because onReceive indexes into its list.
        initialReceiver()
    }

    override fun initialSubscribe() {
        // Observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
        // destroyed.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            toast(it)
        })

        viewModel.goodsLiveData.observe(viewLifecycleOwner, Observer {
            updateGoods(it)
        })

        viewModel.dialogLiveData.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Replaces the list contents and preselects the first item, making its goods_id and amount the
     * defaults shown and paid for.
     */
    private fun updateGoods(amounts: List<AmountData>){
        adapter.dataList.clear()

        adapter.dataList.addAll(amounts)

        if (adapter.dataList.isNotEmpty()){
            goodsId = adapter.dataList.first().goods_id

            adapter.dataList.first().selected = true

            adapter.notifyDataSetChanged()

            requireView().findViewById<TextView>(R.id.amountText).text = "￥${adapter.dataList.first().amount}"
        }
    }

    private fun initialReceiver(){
        // Receives the pay result broadcast
        val receiver  = object : BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing "pay" extra reads as false and is handled as a cancel; result is null
                // only when the intent itself is null.
                val result = intent?.getBooleanExtra("pay", false)

                if (result != null && result){
                    // Reads the stored token on the IO dispatcher, using an empty string when none
                    // is saved, then refreshes user info before reporting success.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val token: String = Paper.book().read("token", "")

                        viewModel.updateUserInfo(token)

                        paySuccess(adapter.dataList[amountPosition])
                    }
                }else if (result != null && !result){

                    payCancel(adapter.dataList[amountPosition])
                }
            }
        }

        // Only broadcasts with this action string reach the receiver.
        val filter = IntentFilter("weixin.pay")

        context?.let {
            // Not exported, so broadcasts from other apps are not delivered; nothing is registered
            // when the fragment has no context.
            ContextCompat.registerReceiver(it, receiver, filter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_pay
    }
}
