/*
 * Binds an error page in the reader. A refresh button asks the callback to reload the chapter that
 * the page belongs to, and the text colour follows the night theme.
 */
package app.reader.holder

import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.valvovia.canread.databinding.ItemReadErrorBinding
import com.valvovia.fanread.R
import com.valvovia.readbook.ui.ReaderViewCallBack
import com.valvovia.storage.CanreadConfig
import page.TextPage

class ErrorViewHolder(val binding:ItemReadErrorBinding)
    :RecyclerView.ViewHolder(binding.root) {
    private var callback : ReaderViewCallBack? = null
    fun bind(textPage: TextPage){
        val errorLayout = binding.errorLayout
        val retry: Button? = errorLayout.findViewById<Button>(R.id.btn_refresh)
        // The layout must contain btn_refresh, or !! throws. The callback is read at click time,
        // so setCallback works before or after bind, and a null callback makes the click do
        // nothing.
        retry!!.setOnClickListener{
            callback?.refreshChapterContent(textPage.textChapter.chapter)
        }
        val color = if(CanreadConfig.isNightTheme()){
            R.color.error_text_night
        }else {
            R.color.error_text_day
        }
        binding.errorLayout.setTextColor(color)
    }

    fun setCallback(callback: ReaderViewCallBack?) {
        this.callback = callback
    }
}
