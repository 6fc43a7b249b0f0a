/*
 * Recycler row whose item view must itself be a BannerUiView; bind pushes the model straight into
 * it.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val bannerView = itemView as BannerUiView

    fun bind(bannerState: BannerUiView.Model) {
        bannerView.setState(bannerState)
    }
}
