/*
 * Displays a split banner: one image with separate left and right touch areas. Each holder
 * installs both click listeners once at creation, and a bind only stores the current
 * TextBannerItem and loads its image URL. A tap on either area calls clickListener with the stored
 * banner and the side taken from that banner's left or right field. The callback therefore gets
 * both the banner and which half was pressed.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.domain.model.SplitBannerModel
import com.garrinia.features.home.presentation.model.TextBannerItem
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.utils.media.load

class SplitBannerDelegate(
    private val clickListener: (TextBannerItem, SplitBannerModel.Side) -> Unit
) : AdapterDelegate<DisplayableItem> {

    override val viewType
        get() = HomeModuleType.SPLIT_BANNER.layoutResId

    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
        newItem == oldItem

    override fun isHandledBy(item: DisplayableItem): Boolean =
        item is TextBannerItem

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        val splitBanner = item as TextBannerItem
        (holder as SplitBannerViewHolder).bindSplitBanner(splitBanner)
        // Unlike the product, header and subcategory delegates, this one passes false to
        // setFullSpan.
        holder.itemView.setFullSpan(false)
    }

    override fun createViewHolder(parent: ViewGroup): SplitBannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates by viewType, which works because viewType is the layout resource id from
        // HomeModuleType.SPLIT_BANNER.
        val itemView = inflater.inflate(viewType, parent, false)
        return SplitBannerViewHolder(itemView)
    }

    inner class SplitBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.item_split_banner_image)
        private val leftView: View = itemView.findViewById(R.id.item_split_banner_left)
        private val rightView: View = itemView.findViewById(R.id.item_split_banner_right)
        /**
         * Set by bindSplitBanner and read only when a tap happens. A tap before the first bind
         * would throw, since the lateinit is still unset.
         */
        private lateinit var splitBannerView: TextBannerItem

        init {
            leftView.setOnClickListener { onLeftClick(it) }
            rightView.setOnClickListener { onRightClick(it) }
        }

        private fun onLeftClick(view: View) {
            clickListener(splitBannerView, splitBannerView.left)
        }

        private fun onRightClick(view: View) {
            clickListener(splitBannerView, splitBannerView.right)
        }

        fun bindSplitBanner(splitBannerView: TextBannerItem) {
            this.splitBannerView = splitBannerView

            imageView.load(splitBannerView.image.url)
        }
    }
}
