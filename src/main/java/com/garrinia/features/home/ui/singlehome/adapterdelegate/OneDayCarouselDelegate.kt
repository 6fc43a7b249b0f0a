package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HomeModule
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.adapter.OneDayCarouselAdapter
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.viewholder.OneDayCarouselViewHolder
import java.lang.ref.WeakReference

internal class OneDayCarouselDelegate(
    private val listener: OneDayCarouselAdapter.OneDayClickListener
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.ONE_DAY.layoutResId
    /**
     * Holds the last attached carousel holder and is cleared when a carousel holder is recycled.
     * The reference is weak, so this delegate does not keep that holder or its views alive.
     */
    private var viewHolderRef: WeakReference<OneDayCarouselViewHolder>? = null

    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        return newItem == oldItem
    }

    override fun isHandledBy(item: DisplayableItem): Boolean {
        // Accepts every HomeModule, as OneDaySeeAllDelegate also does.
        return item is HomeModule
    }

    override fun createViewHolder(parent: ViewGroup): OneDayCarouselViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_one_day_list, parent, false)
        return OneDayCarouselViewHolder(itemView)
    }

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as OneDayCarouselViewHolder).bind(module as HomeModule, listener)
        GridItemHelper.applyGridSpan(holder.itemView, false)
    }

    /**
     * Remembers the attached holder and restores its click listener, so pauseCarousel and
     * resumeCarousel can reach it.
     */
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        (holder as? OneDayCarouselViewHolder)?.let {
            this.viewHolderRef = WeakReference(it)
            it.restoreClickListener()
        }
    }

    /**
     * Releases the recycled holder and forgets it. Pause and resume then act on nothing until the
     * next attach.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? OneDayCarouselViewHolder)?.release()
        this.viewHolderRef = null
    }

    /**
     * Does nothing when no holder was attached since the last recycle or the holder has been
     * collected.
     */
    fun pauseCarousel() {
        viewHolderRef?.get()?.release()
    }

    fun resumeCarousel() {
        viewHolderRef?.get()?.restoreClickListener()
    }
}
