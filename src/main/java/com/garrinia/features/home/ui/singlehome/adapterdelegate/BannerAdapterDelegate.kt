/*
 * Turns banner items of the home list into BannerUiView models and binds them to a
 * BannerViewHolder. Only OneDayBanner and ImageBannerItem pass isHandledBy. bindViewHolder picks
 * the sale or image builder by type. Each builder decides which of the two listeners a tap calls,
 * based on whether the content is reversed and, for image banners, on the redirect.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrinia.features.home.domain.model.NoRedirect
import com.garrinia.features.home.presentation.model.BannerItem
import com.garrinia.features.home.presentation.model.ImageBannerItem
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.misc.backgroundColor
import com.garrinia.features.home.ui.singlehome.viewholder.BannerStyle
import com.garrinia.features.home.ui.singlehome.viewholder.BannerUiView
import com.garrinia.features.home.ui.singlehome.viewholder.BannerViewHolder
import com.garrinia.features.home.ui.singlehome.viewholder.createBannerModel
import com.garrinia.features.home.ui.singlehome.viewholder.toRotation

class BannerAdapterDelegate(
    private val bannerClickListener: (BannerItem) -> Unit,
    private val showInfoListener: (BannerItem) -> Unit
) : AdapterDelegate<DisplayableItem> {

    override val viewType = HomeModuleType.SALE_AND_CAMPAIGN_BANNER.layoutResId

    /**
     * This uses full equality, so any changed field makes the items count as different.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem) = newItem == oldItem

    override fun isHandledBy(item: DisplayableItem) = item is OneDayBanner || item is ImageBannerItem

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // The else branch throws IllegalStateException and is reached only for an item that
        // isHandledBy would reject.
        val banner = when (item) {
            is OneDayBanner -> buildSaleBannerUi(holder.itemView.context, item)
            is ImageBannerItem -> buildBannerUi(holder.itemView.context, item)
            else -> error("BannerAdapterDelegate does not handle the DisplayableItem $item")
        }
        (holder as BannerViewHolder).bind(banner)
        // This passes false, while the category and top-products delegates pass true.
        holder.itemView.setFullSpan(false)
    }

    /**
     * Example: a reversed banner, or one whose redirect text is non-empty, calls
     * bannerClickListener. A non-reversed banner with empty redirect text and a redirect other
     * than NoRedirect calls showInfoListener. A non-reversed banner with empty text and NoRedirect
     * falls through to the last branch and calls bannerClickListener.
     */
    fun buildBannerUi(context: Context, banner: ImageBannerItem): BannerUiView.Model {
        // Only a non-reversed banner without redirect text and with a real redirect opens the info
        val clickListener: (View) -> Unit = if (banner.content.isReversed || hasSubtitle(banner)) {
            { _ -> bannerClickListener(banner) }
        } else if (!banner.content.isReversed && banner.redirect !is NoRedirect) {
            { _ -> showInfoListener(banner) }
        } else {
            { _ -> bannerClickListener(banner) }
        }
        return BannerUiView.Model.ImageBanner(
            blockTitle = banner.content.title,
            style = BannerStyle.from(banner.content.textStyle),
            rotation = toRotation(banner.content.isReversed),
            onClickListener = clickListener,
            backgroundColor = backgroundColor(banner.colors, context, R.color.white)
        )
    }

    /**
     * Only the redirect text decides this, whatever the redirect's type.
     */
    fun hasSubtitle(banner: ImageBannerItem): Boolean {
        return banner.redirect.text.isNotEmpty()
    }

    fun buildSaleBannerUi(context: Context, banner: OneDayBanner): BannerUiView.Model {
        // Unlike image banners, the redirect plays no part here: reversed content calls
        // bannerClickListener and every other sale banner calls showInfoListener.
        val clickListener: (View) -> Unit = if (banner.content.isReversed) {
            { _ -> bannerClickListener.invoke(banner) }
        } else {
            { _ -> showInfoListener.invoke(banner) }
        }
        // The details model gets its own callback that always calls showInfoListener, even when a
        // tap on the banner itself goes to bannerClickListener.
        val details = createBannerModel(context, banner, { showInfoListener(banner) })
        return BannerUiView.Model.SaleBanner(
            blockTitle = banner.content.title,
            style = BannerStyle.from(banner.content.textStyle),
            rotation = toRotation(banner.content.isReversed),
            onClickListener = clickListener,
            subtitle = banner.content.subtitle,
            details = details,
            backgroundColor = backgroundColor(banner.colors, context, R.color.white)
        )
    }

    /**
     * bindViewHolder casts the holder to BannerViewHolder, so this must keep returning that type.
     */
    override fun createViewHolder(parent: ViewGroup): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_banner_item, parent, false)
        )
    }
}
