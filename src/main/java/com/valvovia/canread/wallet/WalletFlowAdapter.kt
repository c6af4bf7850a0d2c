/*
 * Shows wallet transaction rows in a RecyclerView. Callers fill the shared items list through
 * appendItems for later pages or replaceItems for a fresh load, and each call redraws the whole
 * list. When a row is bound, the flowType given to the constructor picks between two layouts: one
 * with colored amounts and expiry dates, and one with plain amounts and a sub-type label.
 */
package com.valvovia.canread.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemWalletFlowBinding
import com.valvovia.canread.net.service.CoinDetailItemModel
import com.valvovia.fanread.R
import date.DateFormatter

/**
 * flowType is fixed for the adapter's lifetime; 1 selects the colored, expiry-dated layout and any
 * other value selects the plain one.
 */
class WalletFlowAdapter(val flowType: Int) :
    RecyclerView.Adapter<WalletFlowAdapter.FlowViewHolder>() {
    val items = ArrayList<CoinDetailItemModel>()

    /**
     * A null or empty collection changes nothing and triggers no redraw, so paging past the last
     * page leaves the list as it was.
     */
    fun appendItems(receives: Collection<CoinDetailItemModel>?) {
        if (receives?.isNotEmpty() == true) {
            this.items.addAll(receives)
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike appendItems, this always clears the list and redraws, so a null or empty result shows
     * an empty list.
     */
    fun replaceItems(receives: Collection<CoinDetailItemModel>?) {
        this.items.clear()
        if (receives?.isNotEmpty() == true) {
            this.items.addAll(receives)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FlowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowViewHolder {
        val binding = ItemWalletFlowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FlowViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FlowViewHolder(val binding: ItemWalletFlowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CoinDetailItemModel) {
            val context = binding.root.context
            binding.text2.text = data.extMsg.flowType
            // createdAtUnix is in seconds and is multiplied by 1000 to give milliseconds; for
            // example 1700000000 becomes 1700000000000.
            binding.text1.text = DateFormatter.format(
                data.createdAtUnix * 1000, "MM/dd/yyyy HH:mm"
            )
            // Rows are recycled, so every optional line is made visible again before the checks
            // below hide the lines that have no value for this row.
            binding.text5.visibility = View.VISIBLE
            binding.text3.visibility = View.VISIBLE
            binding.text4.visibility = View.VISIBLE
            binding.text6.visibility = View.VISIBLE
            binding.text7.visibility = View.VISIBLE

            // In this branch each non-zero amount is formatted and colored, and bonus and points
            // also show their expiry line; a zero amount hides both its lines.
            if (flowType == 1) {
                if (data.coins != 0L) {
                    binding.text5.text = context.getString(R.string.n8, data.coins)
                    binding.text5.setTextColor(context.getColor(R.color.j4))
                } else {
                    binding.text5.visibility = View.GONE
                }
                if (data.bonus != 0L) {
                    binding.text3.text = context.getString(R.string.n7, data.bonus)
                    binding.text3.setTextColor(context.getColor(R.color.j4))
                    // This line shows the bonus expiry time, converted from seconds to
                    // milliseconds the same way as the creation time.
                    binding.text4.text = binding.root.context.getString(
                        R.string.cg, DateFormatter.format(
                            data.bonusExpiredAtUnix * 1000, "MM/dd/yyyy HH:mm"
                        )
                    )
                } else {
                    binding.text3.visibility = View.GONE
                    binding.text4.visibility = View.GONE
                }
                if (data.points != 0L) {
                    binding.text6.text = context.getString(R.string.n9, data.points)
                    binding.text6.setTextColor(context.getColor(R.color.j4))
                    binding.text7.text = binding.root.context.getString(
                        R.string.lw, DateFormatter.format(
                            data.pointsExpiredAtUnix * 1000, "MM/dd/yyyy HH:mm"
                        )
                    )
                } else {
                    binding.text6.visibility = View.GONE
                    binding.text7.visibility = View.GONE
                }
            } else {
                // In this branch the amounts keep their default color, and text4 shows the
                // sub-type instead of an expiry date.
                if (data.coins != 0L) {
                    binding.text5.text = context.getString(R.string.er, data.coins)
                } else {
                    binding.text5.visibility = View.GONE
                }
                if (data.bonus != 0L) {
                    binding.text3.text = context.getString(R.string.eq, data.bonus)
                } else {
                    binding.text3.visibility = View.GONE
                }
                if (data.points != 0L) {
                    binding.text6.text = context.getString(R.string.es, data.points)
                } else {
                    binding.text6.visibility = View.GONE
                }
                // text7 is always hidden here because this layout has no points expiry line.
                binding.text7.visibility = View.GONE
                binding.text4.text = data.extMsg.subFlowType
            }
        }
    }
}
