/*
 * Shows chapter download progress as a bar plus formatted percentage text. Only the
 * downloadingChapters setter redraws, so totalChapters must be assigned first. While totalChapters
 * is 0 nothing is drawn, which includes the refreshProgress call made during construction.
 */
package com.valvovia.canread.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valvovia.canread.databinding.LayoutDlProgressBinding
import com.valvovia.fanread.R
import androidx.constraintlayout.widget.ConstraintLayout

class DownProgress : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutDlProgressBinding.inflate(LayoutInflater.from(context), this)
        refreshProgress()
        setBackgroundResource(R.drawable.g_)
    }

    private val binding: LayoutDlProgressBinding

    var totalChapters = 0

    var downloadingChapters = 0
        set(value) {
            field = value
            refreshProgress()
        }

    private fun refreshProgress() {
        if (totalChapters > 0) {
            // The percentage is the share of chapters no longer downloading, truncated by toInt:
            // 10 total with 3 downloading gives 100 * (1 - 0.3) = 70.
            val percent = (100 * (1 - (downloadingChapters.toFloat() / totalChapters))).toInt()

            val text = String.format(context.getString(R.string.pn), percent)

            binding.progressText.text = text
            binding.progressBar.progress = percent
        }
    }
}
