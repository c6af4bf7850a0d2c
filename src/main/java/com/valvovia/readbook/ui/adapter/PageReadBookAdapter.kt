/*
 * Binds reader pages to holders chosen by view type: errors, chapter ends, reading end,
 * recommendations and, for any other type, text pages. onCreateViewHolder picks a layout from the
 * view type, and onBindViewHolder hands each holder the shared callback, its page or position, and
 * the shared content size. The attach, detach and recycle hooks drive the text pages' lock and the
 * chapter-end holders' ad. Every holder gets the readBookSource given to the constructor.
 */
package com.valvovia.readbook.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reader.holder.ChapterEndViewHolder
import app.reader.holder.ErrorViewHolder
import app.reader.holder.ReadEndViewHolder
import app.reader.holder.ReadItemViewHolder
import app.reader.holder.RecommendViewHolder
import com.valvovia.canread.databinding.ItemReadChapterEndBinding
import com.valvovia.canread.databinding.ItemReadEndBinding
import com.valvovia.canread.databinding.ItemReadErrorBinding
import com.valvovia.canread.databinding.ItemReadFlagRecommendBinding
import com.valvovia.canread.databinding.LayoutReadItemBinding
import com.valvovia.readbook.ReadBookSource
import com.valvovia.util.ClickUtils

class PageReadBookAdapter(readBookSource: ReadBookSource) : BaseReadBookAdapter() {
    val readBookSource = readBookSource

    /**
     * The click listener is set again on each bind, replacing the one left from the holder's
     * previous page. A tap opens the action menu only when ClickUtils.canClick() allows it and
     * callback is not null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReadItemViewHolder) {
            holder.itemView.setOnClickListener {
                if (ClickUtils.canClick()) {
                    callback?.showActionMenu()
                }
            }
            holder.bindPage(callback ,currentList[position],contentWidth, contentHeight,position)
        }else if (holder is RecommendViewHolder){
            holder.bind()
        }else if (holder is ReadEndViewHolder){
            holder.bind()
        } else if (holder is ErrorViewHolder) {
            // Error pages take the callback and the page itself, while chapter-end pages below get
            // only their position.
            holder.setCallback(callback)
            holder.bind(currentList[position])
        }else if (holder is ChapterEndViewHolder){
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemReadErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ErrorViewHolder(binding)
            }

            // Both chapter-end types share one layout and differ only in the type passed on, so a
            // page with viewType 6 gets ChapterEndViewHolder(view, readBookSource, 6).
            5, 6 ->{
                val view = ItemReadChapterEndBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                ChapterEndViewHolder(view,readBookSource,viewType)
            }

            2 -> {
                val binding = ItemReadEndBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReadEndViewHolder(binding.root ,readBookSource)
            }

            3 -> {
                val binding = ItemReadFlagRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The recommend view's setAdapter() runs once at creation, not on each bind.
                binding.root.setAdapter()
                RecommendViewHolder(binding.root ,readBookSource)
            }

            else -> {
                // Every type not matched above, such as 1 or 4, falls through to a text page
                // holder, which also receives this adapter.
                val binding = LayoutReadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ReadItemViewHolder(this@PageReadBookAdapter,binding,readBookSource)
            }
        }
    }

    /**
     * On attach a text page's lock is hidden and a chapter-end holder's recycle() runs. On detach
     * below, the lock is reset and the chapter-end ad is stopped.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ReadItemViewHolder) {
            holder.hideLock()
        }else if (holder is ChapterEndViewHolder){
            holder.recycle()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ReadItemViewHolder) {
            holder.resetLock()
        } else if (holder is ChapterEndViewHolder) {
            holder.stopAd()
        }
    }

    /**
     * Detach only stops a chapter-end ad; here it is destroyed before the holder goes back to the
     * pool.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ChapterEndViewHolder) {
            holder.destroyAd()
        }
        super.onViewRecycled(holder)
    }

}
