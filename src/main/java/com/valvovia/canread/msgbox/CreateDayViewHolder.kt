/*
 * Shows a day-divider row that holds only the item's formatted date. It ignores the click
 * callback, so these rows start no navigation.
 */
package com.valvovia.canread.msgbox

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemMsgBoxCreateDayBinding
import com.valvovia.canread.net.service.MsgBoxMessageItemModel

class CreateDayViewHolder(val binding: ItemMsgBoxCreateDayBinding) :
    RecyclerView.ViewHolder(binding.root), MsgBoxItemBinder {

    /**
     * The adapter uses this holder for every view type other than 0, 1 and 2.
     */
    override fun bind(data: MsgBoxMessageItemModel, onClick: (AppCompatActivity) -> Unit) {
        binding.apply {
            dayText.text = data.formatDate
        }
    }

}
