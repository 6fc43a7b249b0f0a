/*
 * Feeds a ViewPager2 one StepFormPageFragment per PageModel, with item ids that join a generation
 * counter to the position. Replacing a non-empty page list makes every old id unknown, so the
 * pager recreates the pages.
 */
package com.garrinia.features.userengagement.registration.ui.stepform.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garrinia.features.userengagement.registration.presentation.model.PageModel
import com.garrinia.features.userengagement.registration.ui.stepform.stepFormDisposables
import com.garrinia.features.userengagement.registration.ui.stepform.view.StepFormPageFragment

/**
 * The form's pages, one [StepFormPageFragment] each.
 */
class StepFormPageAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private var pages: List<PageModel> = emptyList()

    private var generation = 0L

    override fun getItemCount(): Int = pages.size

    /**
     * Generation goes in the high 32 bits and position in the low: generation 1, position 2 gives
     * 4294967298.
     */
    override fun getItemId(position: Int): Long = (generation shl 32) or position.toLong()

    /**
     * False for ids from an earlier generation or past the end of the current list.
     */
    override fun containsItem(itemId: Long): Boolean =
        itemId ushr 32 == generation && (itemId and 0xFFFFFFFFL) < pages.size

    override fun createFragment(position: Int): Fragment = StepFormPageFragment.newInstance(pages[position])

    /** Shows [newPages]; [onUpdated] runs once they are in place. */
    fun updatePages(newPages: List<PageModel>, onUpdated: () -> Unit) {
        if (newPages != pages) {
            if (pages.isNotEmpty()) generation++
            pages = newPages
            notifyDataSetChanged()
        }
        onUpdated()
    }

    /** Releases the fields' subscriptions. */
    fun clear() {
        stepFormDisposables.clear()
    }
}
