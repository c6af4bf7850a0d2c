/*
 * Binds reader pages, stretching every item view to fill the parent both ways. End pages are shown
 * as a loading item, each bound view is painted with the theme's reading background, and a text
 * page's lock buttons are wired to page turns and the action menu through the shared callback.
 * onCreateViewHolder builds each holder from its view type and inflates a text page's lock
 * container once from its stub. The attach and detach hooks hide and reset that lock.
 */
package com.valvovia.readbook.ui.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.reader.holder.ChapterEndViewHolder
import app.reader.holder.ErrorViewHolder
import app.reader.holder.LoadViewHolder
import app.reader.holder.ReadEndViewHolder
import app.reader.holder.ReadItemViewHolder
import app.reader.holder.RecommendViewHolder
import com.valvovia.canread.databinding.ItemReadChapterEndBinding
import com.valvovia.canread.databinding.ItemReadErrorBinding
import com.valvovia.canread.databinding.ItemReadFlagRecommendBinding
import com.valvovia.canread.databinding.ItemReadLoadBinding
import com.valvovia.canread.databinding.LayoutReadItemBinding
import com.valvovia.fanread.R
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.ui.widget.SlideReadReadEndView
import com.valvovia.storage.CanreadConfig
import com.valvovia.util.setOnSafeClickListener

class SlidePageReadBookAdapter(readBookSource: ReadBookSource) :
    BaseReadBookAdapter() {
    val readBookSource = readBookSource

    /**
     * An end page returns 4 whatever its own viewType, so it is created as a LoadViewHolder. For
     * example, a page with viewType 1 and isEndPage true gets type 4.
     */
    override fun getItemViewType(position: Int): Int {
        val page = currentList[position]
        return if (page.isEndPage) {
            // end pages are shown with the loading item
            4
        } else super.getItemViewType(position)
    }


    /**
     * Maps CanreadConfig.themeModel 1, 2 or 3 to its own reading color and any other value to the
     * default. It is called on every bind, so a reused view takes the theme current at bind time.
     */
    fun applyReadBackground(root: View){
        val color = when (CanreadConfig.themeModel) {
            1 -> R.color.read_bg_mode_1
            2 -> R.color.read_bg_mode_2
            3 -> R.color.read_bg_mode_3
            else -> R.color.read_bg_default
        }
        root.setBackgroundResource(color)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        applyReadBackground(holder.itemView)
        if (holder is ReadItemViewHolder) {
            // getLockContainer() can be null, and then the safe calls leave the three buttons
            // unwired.
            val nextTv = holder.getLockContainer()?.findViewById<View>(R.id.tv_next)
            // tv_next passes true to changeToNextOrPrev and tv_prev below passes false; neither
            // does anything while callback is null.
            nextTv?.setOnSafeClickListener {
                callback?.changeToNextOrPrev(true)
            }

            val tvPrev = holder.getLockContainer()?.findViewById<View>(R.id.tv_prev)
            tvPrev?.setOnSafeClickListener {
                Log.d("onBindViewHolder---","onBindViewHolder: =====" )
                callback?.changeToNextOrPrev(false)
            }
            val tvMenu = holder.getLockContainer()?.findViewById<View>(R.id.tv_menu)
            tvMenu?.setOnSafeClickListener {
                callback?.showActionMenu()
            }
            holder.bindPage(callback ,currentList[position],contentWidth, contentHeight,position)
        } else if (holder is ReadEndViewHolder) {
            holder.bind()
        } else if (holder is RecommendViewHolder) {
            holder.bind()
        } else if (holder is ChapterEndViewHolder) {
            holder.bind(position)
        } else if (holder is ErrorViewHolder) {
            holder.setCallback(callback)
            holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemReadErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ErrorViewHolder(binding)
            }

            // The reading end view is built in code rather than inflated, and it is given
            // MATCH_PARENT size like every other item here.
            2 -> {
                val readEndView =  SlideReadReadEndView(parent.context)
                readEndView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                ReadEndViewHolder(readEndView ,readBookSource)
            }

            3 -> {
                val binding = ItemReadFlagRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // Unlike the paged adapter's setAdapter(), here the recommend view is set up with
                // true.
                binding.root.setAdapter(true)
                RecommendViewHolder(binding.root ,readBookSource)
            }

            4 -> {
                val binding = ItemReadLoadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LoadViewHolder(binding)
            }

            // Types 5 and 6 take identical branches and only the type passed on differs, so 6
            // yields ChapterEndViewHolder(root, readBookSource, 6).
            5 -> {
                val root = ItemReadChapterEndBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                ChapterEndViewHolder(root ,readBookSource,viewType)
            }

            6 -> {
                val root = ItemReadChapterEndBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                ChapterEndViewHolder(root,readBookSource,viewType)
            }

            else -> {
                // Any other type, 1 among them, becomes a text page holder.
                val binding = LayoutReadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                val holder = ReadItemViewHolder(this@SlidePageReadBookAdapter,binding,readBookSource)
                // ViewStub.inflate() swaps the stub for its layout and cannot be called a second
                // time. The lock container is therefore inflated once per holder here and reused
                // by every later bind.
                holder.setLockContainer(binding.firstStub.inflate())
                holder
            }
        }
    }

    /**
     * Only text page holders react to attach and detach; all other holders, chapter-end ones
     * included, are left as they are.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ReadItemViewHolder) {
            holder.hideLock()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ReadItemViewHolder) {
            holder.resetLock()
        }
    }
}
