/*
 * Shows a module's items in a horizontal, auto-scrolling list inside one row of an outer list.
 * bind attaches the adapter, feeds it the module and then applies the click listener, which also
 * installs a slow smooth scroller and starts auto-scroll. restoreClickListener reapplies all of
 * that from a weakly held listener, and release undoes it. The layout manager set once in init is
 * the one both later steps cast and reconfigure.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HomeModule
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.adapter.OneDayCarouselAdapter
import com.garrinia.features.home.ui.singlehome.oneday.OneDayRecyclerView
import com.garrinia.features.home.ui.singlehome.oneday.SlowScrollLinearLayoutManager
import java.lang.ref.WeakReference

internal class OneDayCarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val oneDayList: OneDayRecyclerView = itemView.findViewById(R.id.one_day_list)
    private val carouselAdapter: OneDayCarouselAdapter = OneDayCarouselAdapter(itemView.context)
    /**
     * Weak so this holder does not keep the listener alive; once it is collected, restoring passes
     * null to the adapter.
     */
    private var clickListenerRef: WeakReference<OneDayCarouselAdapter.OneDayClickListener?>? = null

    init {
        oneDayList.setHasFixedSize(true)
        oneDayList.layoutManager = SlowScrollLinearLayoutManager(itemView.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
    }

    fun bind(module: HomeModule, listener: OneDayCarouselAdapter.OneDayClickListener?) {
        clickListenerRef = WeakReference(listener)
        oneDayList.adapter = carouselAdapter
        carouselAdapter.setModule(module)
        applyClickListener(listener)
    }

    private fun applyClickListener(listener: OneDayCarouselAdapter.OneDayClickListener?) {
        carouselAdapter.setClickListener(listener)
        val listManager = oneDayList.layoutManager as SlowScrollLinearLayoutManager
        with(listManager) {
            setSmoothScroller(SlowScrollLinearLayoutManager.SlowSmoothScroller(itemView.context))
        }
        // Runs on every bind and every restore, so auto-scroll restarts each time.
        oneDayList.startAutoScroll(R.layout.one_day_see_all_item_view)
    }

    fun restoreClickListener() {
        // Nothing to restore while the list is still scrolling
        if (!oneDayList.isAutoScrolling()) {
            applyClickListener(clickListenerRef?.get())
        }
    }

    fun release() {
        // The adapter is only set in bind, so calling release on a never-bound holder does
        // nothing.
        oneDayList.adapter?.let {
            carouselAdapter.setClickListener(null)
            val listManager = oneDayList.layoutManager as SlowScrollLinearLayoutManager
            listManager.setSmoothScroller(null)
            oneDayList.stopAutoScroll()
        }
    }
}
