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

class OneDayCarouselDelegate(
    private val listener: OneDayCarouselAdapter.OneDayClickListener
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.ONE_DAY.layoutResId
    /**
     * Holds the last recycled carousel holder and is cleared when a carousel holder is attached.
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

    override fun onCreateViewHolder(parent: ViewGroup): OneDayCarouselViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_one_day_list, parent, false)
        return OneDayCarouselViewHolder(itemView)
    }

    override fun onBindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as OneDayCarouselViewHolder).bind(module as HomeModule, listener)
        GridItemHelper.applyGridSpan(holder.itemView, false)
    }

    /**
     * Remembers the recycled holder and restores its click listener, so pauseCarousel and
     * resumeCarousel can still reach it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? OneDayCarouselViewHolder)?.let {
            this.viewHolderRef = WeakReference(it)
            it.restoreClickListener()
        }
    }

    /**
     * Releases the attached holder and forgets any recycled one. Pause and resume then act on
     * nothing until the next recycle.
     */
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        (holder as? OneDayCarouselViewHolder)?.release()
        this.viewHolderRef = null
    }

    /**
     * Does nothing when no holder was recycled since the last attach or the holder has been
     * collected.
     */
    fun pauseCarousel() {
        viewHolderRef?.get()?.release()
    }

    fun resumeCarousel() {
        viewHolderRef?.get()?.restoreClickListener()
    }
}
