/*
 * Binds the chapter-end row in the reader list. bind passes the end type, fixed at construction,
 * to ReadChapterEndView, along with the current book's state from ReadBookSource and an inline ad
 * slot for this position.
 */
package app.reader.holder

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.plugin.ads.AdsProxy
import com.valvovia.readbook.ReadBookSource
import com.valvovia.readbook.data.entities.Book
import com.valvovia.readbook.ui.widget.ReadChapterEndView

/**
 * 章节末尾视图
 */
class ChapterEndViewHolder(val chapterEndView : ReadChapterEndView,val readBookSource: ReadBookSource,val endType:Int)
    :RecyclerView.ViewHolder(chapterEndView) {
    fun bind(position:Int){
        chapterEndView.setType(endType)
        // A null book counts as not collected, and the inline ad below is then requested with id
        // 0L.
        chapterEndView.setCollectState(book?.isCollect==1)
        chapterEndView.setGiftCount(readBookSource.cachedChapterId)
        chapterEndView.showInlineAd(book?.mId ?: 0L, position)
    }

    val book:Book?
        get() {
            return readBookSource.book
        }

    /***
     *  关闭广告
     */
    fun stopAd(){
        // stopAd and destroyAd call AdsProxy with no argument, so they act on its shared native
        // ad, not on this holder's view alone.
        AdsProxy.stopNativeAd()
    }

    fun recycle(){
    }

    /***
     *  销毁广告
     */
    fun destroyAd(){
        AdsProxy.destroyNativeAd()
    }
}
