/*
 * Lists wallet orders in a RecyclerView and opens a detail screen when a row is tapped. addOrders
 * appends to the shared orders list; setOrders replaces its contents and may re-sort it. Both then
 * redraw every row. Each holder remembers the order it last bound as currentItem, so a tap can
 * hand that order to OrderDetailActivity.start.
 */
package com.valvovia.canread.wallet

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemWalletFlowBinding
import com.valvovia.canread.net.service.QueryOrderItem
import com.valvovia.canread.util.formatPercent
import com.valvovia.fanread.R
import com.valvovia.util.ClickUtils
import date.DateFormatter

class OrderAdapter : RecyclerView.Adapter<OrderAdapter.ItemViewHolder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly. It is public and mutable, so any
     * outside change needs its own notify call before it shows.
     */
    val orders: ArrayList<QueryOrderItem> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun addOrders(receives: Collection<QueryOrderItem>?) {
        // A null or empty collection returns before notifyDataSetChanged, leaving the list and the
        // display untouched.
        if (receives.isNullOrEmpty()) return
        orders.addAll(receives)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOrders(receiveList: Collection<QueryOrderItem>?, sortList: Collection<QueryOrderItem>?) {
        // The whole list is replaced, with receiveList first and then sortList.
        orders.clear()
        if (!receiveList.isNullOrEmpty()) {
            orders.addAll(receiveList)
        }
        // The sort runs only when sortList has items, and then it reorders the receiveList entries
        // too. With o1=100 and o2=200 the comparator returns 100, so the 200 order goes first.
        if (!sortList.isNullOrEmpty()) {
            orders.addAll(sortList)
            // Newest orders first
            orders.sortWith { o1, o2 ->
                (o2.createdAtUnix - o1.createdAtUnix).toInt()
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val order = orders[position]
        holder.bind(order)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemWalletFlowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: ItemWalletFlowBinding) :
            RecyclerView.ViewHolder(binding.root), OnClickListener {

        private var currentItem: QueryOrderItem? = null

        fun bind(item: QueryOrderItem) {
            currentItem = item

            // The holder itself is the listener and reads currentItem at tap time, so a recycled
            // row opens the order it was last bound to.
            itemView.setOnClickListener(this)

            val context = binding.root.context
            binding.text2.text = "$" + item.amount.formatPercent()
            binding.text1.text = DateFormatter.format(item.createdAtUnix * 1000, "MM/dd/yyyy HH:mm")
            // These resets are needed because holders are reused; without them a row could keep
            // text8 or a status colour from its previous order.
            binding.text7.visibility = View.GONE
            binding.text4.setTextColor(context.getColor(R.color.jo))
            binding.text8.visibility = View.GONE

            val text = item.coins.toString() + " " + context.getString(R.string.dc)

            binding.text4.text = text

            if (!item.orderTypeText.isNullOrBlank()) {
                binding.text8.text = item.orderTypeText
                binding.text8.visibility = View.VISIBLE
            }

            // Statuses 0 and 2 colour text4 j4, 1 uses c7 and 3 uses jo. Any other code blanks
            // text4 and keeps the jo colour from the reset.
            when (item.paymentStatus) {
                0 -> {
                    binding.text4.text = context.getString(
                            R.string.lf,
                    )
                    binding.text4.setTextColor(context.getColor(R.color.j4))
                }

                1 -> {
                    binding.text4.text = context.getString(
                            R.string.lh,
                    )
                    binding.text4.setTextColor(context.getColor(R.color.c7))
                }

                2 -> {
                    binding.text4.text = context.getString(
                            R.string.ld,
                    )
                    binding.text4.setTextColor(context.getColor(R.color.j4))
                }

                3 -> {
                    binding.text4.text = context.getString(R.string.lg)
                    binding.text4.setTextColor(context.getColor(R.color.jo))
                }

                else -> {
                    binding.text4.text = ""
                }
            }
        }

        override fun onClick(v: View) {
            val item = currentItem ?: return

            // The detail screen opens only when ClickUtils.isFastClick() returns true; otherwise
            // the tap does nothing.
            if (ClickUtils.isFastClick()) {
                OrderDetailActivity.start(v.context, item)
            }
        }

    }
}
