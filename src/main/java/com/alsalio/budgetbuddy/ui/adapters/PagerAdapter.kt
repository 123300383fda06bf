/*
 * Backs a ViewPager: position n shows fragments[n] titled tabs[n]. The page count follows the
 * fragment list, so tabs needs at least as many entries, and only the current page is resumed.
 */
package com.alsalio.budgetbuddy.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Adapter class for a ViewPager with titled tabs
 */
class PagerAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    private val tabs: List<String>
) :
    FragmentStatePagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
