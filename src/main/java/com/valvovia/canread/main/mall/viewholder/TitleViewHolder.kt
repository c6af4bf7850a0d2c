/*
 * Mall row with a single title text view, found once when the holder is built.
 */
package com.valvovia.canread.main.mall.viewholder

import android.view.View
import android.widget.TextView
import com.valvovia.fanread.R

class TitleViewHolder(itemView: View) : MallItemViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.tv_title)

}
