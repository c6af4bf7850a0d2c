/*
 * Function object that takes a ShelfFragment and installs it as the click listener of the
 * binding's thirdText view, so the fragment must be a View.OnClickListener.
 */
package com.valvovia.fanread

import com.valvovia.canread.databinding.ActivityEntranceBinding
import com.valvovia.canread.main.self.ShelfFragment

class ShelfClickAction(
    private val binding: ActivityEntranceBinding
) : Function1<ShelfFragment, Unit> {
    override fun invoke(it: ShelfFragment) {
        binding.thirdText.setOnClickListener(it)
    }
}
