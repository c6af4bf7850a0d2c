/*
 * Hands a fixed list of fragments to a view pager. The fragments are copied into the adapter when
 * it is built, and the pager asks for them by position. The flag value 1 is the
 * FragmentPagerAdapter behavior in which only the current page's fragment is resumed.
 */
package com.valvovia.canread.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListPagerAdapter(
    fragmentManager: FragmentManager,
    list: MutableList<out Fragment>
) : FragmentPagerAdapter(fragmentManager, 1) {

    val fragments = arrayListOf<Fragment>()

    init {
        fragments.clear()
        fragments.addAll(list)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
