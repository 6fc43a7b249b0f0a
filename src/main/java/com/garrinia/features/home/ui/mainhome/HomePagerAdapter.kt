package com.garrinia.features.home.ui.mainhome

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.features.home.ui.singlehome.SingleHomeFragment

/**
 * One page per home. [homeId] is the home opened first: its page gets [categoryId], the others
 * none. Pages are keyed by home id, so a new list of homes keeps the pages of the homes it still
 * holds.
 */
class HomePagerAdapter(
    fragment: Fragment,
    homes: List<HomeItem>,
    private val homeId: Long,
    private val categoryId: Int
) : FragmentStateAdapter(fragment) {

    var homes: List<HomeItem> = homes
        private set

    override fun getItemCount(): Int = homes.size

    override fun createFragment(position: Int): Fragment {
        val home = homes[position]
        return SingleHomeFragment.newInstance(home.id, home.name, if (home.id == homeId) categoryId else -1)
    }

    override fun getItemId(position: Int): Long = homes[position].id

    override fun containsItem(itemId: Long): Boolean = homes.any { it.id == itemId }

    /** The position of the home with this id, or -1. */
    fun indexOfHome(homeId: Long): Int = homes.indexOfFirst { it.id == homeId }

    fun getPageTitle(position: Int): CharSequence = homes[position].name

    fun updateHomes(homes: List<HomeItem>) {
        this.homes = homes
        notifyDataSetChanged()
    }
}
