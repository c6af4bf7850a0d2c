/*
 * Supplies a fixed list of four tab fragments, all created together with the adapter, so getItem
 * returns the same instance for a position on every call.
 */
package com.valvovia.canread.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvovia.canread.main.mall.MallFragment
import com.valvovia.canread.main.reward.RewardFragment
import com.valvovia.canread.main.self.ShelfFragment

class MainPagerAdapter(
    fm: FragmentManager,
    removeMethod: (ShelfFragment) -> Unit
) : FragmentPagerAdapter(fm, 1) {
    private val fragments: ArrayList<Fragment> =
        arrayListOf(
            MallFragment(),
            ShelfFragment().apply {
                // removeMethod receives the ShelfFragment while the adapter is still being
                // constructed, before any pager can ask for it.
                removeMethod(this)
            },
            RewardFragment(),
            MineFragment()
        )

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
