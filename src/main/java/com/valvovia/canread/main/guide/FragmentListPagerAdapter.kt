/*
 * Serves a fixed list of fragments to a ViewPager by position. The items are copied into a private
 * list at construction, so a null list gives zero pages and later edits to the caller's list are
 * not seen.
 */
package com.valvovia.canread.main.guide

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

//init the fragments in list
// behavior 1: only the current fragment is resumed
class FragmentListPagerAdapter(fm: FragmentManager, data: ArrayList<Fragment>?)
    : FragmentPagerAdapter(fm, 1) {
    private val fragments = arrayListOf<Fragment>()

    init {
        fragments.clear()
        if (data != null) {
            fragments.addAll(data)
        }
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
