/*
 * Shows the hot-ranking rules in a CommonDialog built from DialogHotRankRuleBinding. Tapping the
 * title text is the only click it handles, and that tap dismisses the dialog.
 */
package com.valvovia.canread.rank

import android.content.Context
import android.os.Bundle
import android.view.View
import com.valvovia.canread.databinding.DialogHotRankRuleBinding
import com.valvovia.widget.dialog.CommonDialog

open class HotRankRuleDialog(context: Context) : CommonDialog<DialogHotRankRuleBinding>(
    context
), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = dialogVB
        binding.titleText.setOnClickListener(this)
    }

    override fun getVB(): DialogHotRankRuleBinding {
        return DialogHotRankRuleBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        if (v == dialogVB.titleText) {
            dismiss()
        }
    }
}
