/*
 * Binds one page of reading content. bindPage always sets the page text. For locked pages it
 * inflates a LockView from a ViewStub on first use, then binds it with coins, bonus, theme and
 * position. hideLock and resetLock forward to that view once it exists. lockContainer is only
 * stored and returned here.
 */
package app.reader.holder

import android.view.View
import android.view.ViewStub

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.databinding.LayoutReadItemBinding
import com.valvovia.fanread.R
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.ui.LockView
import com.valvovia.readbook.ui.ReaderViewCallBack
import com.valvovia.readbook.ui.adapter.BaseReadBookAdapter
import com.valvovia.storage.CanreadConfig
import page.TextPage

/**
 * 阅读内容显示
 */
class ReadItemViewHolder(val adapter: BaseReadBookAdapter, val binding: LayoutReadItemBinding, val readBookSource: ReadBookSource)
    : RecyclerView.ViewHolder(binding.root) {
    private var lockContainer: View? = null

    /**
     * Does nothing if the lock view was never inflated.
     */
    fun hideLock(){
        itemView.findViewById<LockView>(R.id.lock_view)?.onRecycle()
    }

    fun bindPage(callback: ReaderViewCallBack?, textPage: TextPage, coins: Int, bonus: Int, position: Int){
        val stub: ViewStub? = itemView.findViewById(R.id.lock_view_stub)
        if (textPage.isLock){
            val lockView: LockView = if (stub == null){
                // stub 已加载过,直接取
                itemView.findViewById<LockView>(R.id.lock_view)!!
            }else {
                stub.inflate() as LockView
            }
            // The lock is bound, made visible and counted through everyTimeShowLock only when both
            // the callback and the book are non-null. Otherwise the view keeps its prior state.
            callback?.let {
                readBookSource.book?.let {
                    lockView.bindPage(readBookSource,adapter,callback, textPage, it,
                            CanreadConfig.getThemeModel(), coins, bonus, position)
                    lockView.setVisibility(View.VISIBLE)
                    callback.everyTimeShowLock()
                }
            }

        }else {
            // Hiding the lock on unlocked pages stops a recycled holder from showing the lock left
            // over from an earlier page.
            itemView.findViewById<View>(R.id.lock_view)?.setVisibility(View.GONE)
        }
        binding.contentView.setContent(textPage)
    }

    fun resetLock(){
        itemView.findViewById<LockView>(R.id.lock_view)?.onReset()
    }

    fun getLockContainer(): View? {
        return lockContainer
    }

    fun setLockContainer(lockContainer: View?) {
        this.lockContainer = lockContainer
    }


}
