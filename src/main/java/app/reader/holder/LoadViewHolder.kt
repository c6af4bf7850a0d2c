package app.reader.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.databinding.ItemReadLoadBinding

/**
 * Holder for the loading row, which only wraps the binding's root view.
 */
class LoadViewHolder(itemReadErrorBinding: ItemReadLoadBinding) : RecyclerView.ViewHolder(itemReadErrorBinding.root) {
}
