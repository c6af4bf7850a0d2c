/*
 * Shows one card per DailyInfoModel and picks one of three card layouts from the item's iconLevel.
 * getItemViewType turns iconLevel into a view type, onCreateViewHolder inflates the binding for
 * that type, and onBindViewHolder hands the item to that holder's bind. The three holders fill the
 * same title, selection and check-state views and differ only in the first image resource. The
 * list is kept by reference, so the caller's edits to it show up once the adapter is notified.
 */
package com.valvovia.canread.main.guide

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvovia.canread.databinding.ItemSignCardBinding
import com.valvovia.canread.databinding.ItemSignCardDoubleBinding
import com.valvovia.canread.databinding.ItemSignCardThirdBinding
import com.valvovia.canread.net.service.DailyInfoModel
import com.valvovia.canread.util.setVipImageResource
import com.valvovia.fanread.R

class SignCardAdapter(list: ArrayList<DailyInfoModel>) : RecyclerView.Adapter<SignCardAdapter.BaseSignCardViewHolder>() {
    val dailyInfos = list

    /**
     * The common holder type lets onCreateViewHolder return any of the three layouts and lets
     * onBindViewHolder call bind without knowing which one it has.
     */
    abstract class BaseSignCardViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        abstract fun bind(item: DailyInfoModel, dailyInfos: ArrayList<DailyInfoModel>)
    }

    class SingleCardViewHolder2(
            private val viewBinding: ItemSignCardBinding) : BaseSignCardViewHolder(viewBinding) {
        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        override fun bind(item: DailyInfoModel, dailyInfos: ArrayList<DailyInfoModel>) {
            viewBinding.titleText.setText(formatDayLabel(item))
            // This is set on every bind, true or false, so a recycled card does not keep the
            // selected state from an earlier item.
            viewBinding.root.setSelected(item.current == 1)
            // The divider and the second image are both visible only when checked is exactly 1; 0
            // or any other value hides both.
            viewBinding.dividerView.setVisibility(if (item.checked == 1) View.VISIBLE else View.GONE)
            viewBinding.secondImage.setVisibility(if (item.checked != 1) View.GONE else View.VISIBLE)

            viewBinding.firstImage.setVipImageResource(R.mipmap.cx)
        }
    }

    class DoubleCardViewHolder(
            private val viewBinding: ItemSignCardDoubleBinding) : BaseSignCardViewHolder(viewBinding) {
        override fun bind(item: DailyInfoModel, dailyInfos: ArrayList<DailyInfoModel>) {
            viewBinding.titleText.setText(formatDayLabel(item))
            viewBinding.root.setSelected(item.current == 1)
            viewBinding.dividerView.setVisibility(if (item.checked == 1) View.VISIBLE else View.GONE)
            viewBinding.secondImage.setVisibility(if (item.checked != 1) View.GONE else View.VISIBLE)

            viewBinding.firstImage.setVipImageResource(R.mipmap.cy)
        }
    }

    class ThirdCardViewHolder(
            private val viewBinding: ItemSignCardThirdBinding) : BaseSignCardViewHolder(viewBinding) {
        override fun bind(item: DailyInfoModel, dailyInfos: ArrayList<DailyInfoModel>) {
            viewBinding.titleText.setText(formatDayLabel(item))
            viewBinding.root.setSelected(item.current == 1)
            viewBinding.dividerView.setVisibility(if (item.checked == 1) View.VISIBLE else View.GONE)
            viewBinding.secondImage.setVisibility(if (item.checked != 1) View.GONE else View.VISIBLE)

            viewBinding.firstImage.setVipImageResource(R.mipmap.`as`)
        }
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        fun formatDayLabel(item: DailyInfoModel): String {
            // The current day reads "Today"; every other day shows its name unchanged.
            return if (item.current == 1) "Today" else item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSignCardViewHolder {
        return when (viewType) {
            1 -> {
                DoubleCardViewHolder(ItemSignCardDoubleBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                ThirdCardViewHolder(ItemSignCardThirdBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // Any other type lands here, such as 0 from iconLevel 1 or 4 from an unexpected
                // iconLevel 5.
                SingleCardViewHolder2(ItemSignCardBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseSignCardViewHolder, position: Int) {
        holder.bind(dailyInfos[position], dailyInfos)
    }

    override fun getItemViewType(position: Int): Int {
        // Shifts iconLevel down by one: 1 gives 0 (single), 2 gives 1 (double) and 3 gives 2
        // (third).
        return dailyInfos[position].iconLevel - 1
    }

    override fun getItemCount(): Int {
        return dailyInfos.size
    }
}
