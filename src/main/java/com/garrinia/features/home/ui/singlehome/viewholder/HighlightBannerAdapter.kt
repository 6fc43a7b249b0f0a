/*
 * Feeds a list of highlight banner models to HighlightBannerViewHolder rows, one row per model.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.ui.databinding.HighlightBannerBinding

class HighlightBannerAdapter : RecyclerView.Adapter<HighlightBannerViewHolder>() {
    private var banners: List<HighlightBannerUiView.Model> = emptyList()

    override fun getItemCount() = banners.size

    fun setBanners(newBanners: List<HighlightBannerUiView.Model>) {
        // Swaps in the whole list and redraws every row; no item-level change events are sent.
        banners = newBanners
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: HighlightBannerViewHolder, position: Int) = holder.bind(banners[position])
    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightBannerViewHolder =
            HighlightBannerViewHolder(HighlightBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
