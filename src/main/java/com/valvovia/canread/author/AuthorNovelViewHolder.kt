/*
 * Fills one novel row from its model: cover, title, description, the pv count in compact form and
 * the discount tag.
 */
package com.valvovia.canread.author

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvovia.canread.databinding.ItemAuthorNovelBinding
import com.valvovia.util.formatCompactCount

class AuthorNovelViewHolder(private val itemBinding: ItemAuthorNovelBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(model: NovelItemUIModel) {
        itemBinding.coverImage.setImageURI(model.coverUrl)
        itemBinding.summaryView.text = model.title
        itemBinding.statusView.text = model.description

        itemBinding.authorView.text = formatCompactCount(model.pv.toLong())

        itemBinding.nameView.text = model.typeName
        // Setting isVisible to false hides the name view and frees its space when typeName is null
        // or empty.
        itemBinding.nameView.isVisible = model.typeName.isNullOrEmpty().not()

        itemBinding.tagView.setDiscountInfo(model.discountInfo)
    }
}
