/*
 * Shows a row of sub-category banners, each with an image and a tinted name, and reports taps
 * through the listener given at construction. Assigning items refreshes the whole list, and each
 * holder keeps the banner it was last bound to so that a tap passes that exact item to the
 * listener.
 */
package com.garrinia.features.home.ui.singlehome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garrinia.features.home.presentation.model.SubCategoryBannerItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.defaultTextColor
import com.garrinia.features.home.ui.singlehome.misc.textColor
import com.garrinia.utils.media.load

import kotlin.properties.Delegates

class UniverseBannerAdapter(
    private val bannerClickListener: (SubCategoryBannerItem) -> Unit
) : RecyclerView.Adapter<UniverseBannerAdapter.UniverseBannerViewHolder>() {

    /**
     * Any assignment, even of an equal list, calls notifyDataSetChanged, so every visible row is
     * rebound with no per-item diffing.
     */
    var items by Delegates.observable(listOf<SubCategoryBannerItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: UniverseBannerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UniverseBannerViewHolder {
        return UniverseBannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_universe_banner, parent, false)
        )
    }

    inner class UniverseBannerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * This is set only in bind and read by onClick, so a holder must be bound before it can be
         * tapped or the lateinit access throws.
         */
        private lateinit var banner: SubCategoryBannerItem

        init {
            itemView.setOnClickListener(this)
        }

        private val imageView: ImageView = itemView.findViewById(R.id.item_universe_banner_imageView)
        private val nameView: TextView = itemView.findViewById(R.id.item_universe_banner_name_textView)

        fun bind(banner: SubCategoryBannerItem) {
            this.banner = banner
            imageView.load(banner.imageUrl)
            nameView.text = banner.name
            // The theme's colour is used when textColor returns one, and the default colour is
            // used when it returns null.
            nameView.setTextColor(
                textColor(banner.theme, itemView.context)
                    ?: defaultTextColor(itemView.context)
            )
        }

        override fun onClick(view: View) {
            bannerClickListener(banner)
        }
    }
}
