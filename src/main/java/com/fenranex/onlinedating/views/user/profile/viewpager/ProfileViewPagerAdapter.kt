/*
 * Backs the profile ViewPager with a list of prebuilt ProfileFragment pages, each paired with the
 * user info id it shows; updateDataSet swaps in a whole new list and tells the pager to refresh.
 */
package com.fenranex.onlinedating.views.user.profile.viewpager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProfileViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private var items: List<Item> = ArrayList()

    class Item(val fragment: ProfileFragment, val userInfoId: String)

    override fun getCount(): Int {
        return items.size
    }

    fun getItems(): List<Item> {
        return items
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    fun getUserInfoId(position: Int): String? {
        if (position < items.size) {
            return items[position].userInfoId
        }
        return null
    }

    fun updateDataSet(fragmentList: List<Item>) {
        items = fragmentList
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): ProfileFragment {
        return items[position].fragment
    }
}
