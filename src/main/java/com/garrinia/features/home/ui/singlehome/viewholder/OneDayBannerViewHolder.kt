/*
 * Binds one banner row: tapping the row hands the bound banner to the listener, and the image view
 * loads the banner's image URL with a placeholder drawable.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.ui.widget.CustomShapeImageView
import com.garrinia.utils.media.loadMedia

internal class OneDayBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val bannerImage = itemView.findViewById<CustomShapeImageView>(R.id.one_day_banner)

    fun bind(banner: OneDayBanner, listener: (OneDayBanner) -> Unit) {
        // Replaced on each bind, so a recycled holder reports only the banner it now shows.
        itemView.setOnClickListener { listener(banner) }
        val bannerCustomView = bannerImage
        bannerCustomView.loadMedia(banner.imageUrl) {
            placeholder(R.drawable.placeholder_oneday)
        }
    }
}
