/*
 * Holds an inflated highlight-banner layout; bind passes each model straight to the
 * highlightBanner view's setState.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.ui.databinding.HighlightBannerBinding

class HighlightBannerViewHolder(val binding: HighlightBannerBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(state: HighlightBannerUiView.Model) {
        binding.highlightBanner.setState(state)
    }
}
