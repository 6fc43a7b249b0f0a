/*
 * Fills a marketing insert row from promotional info and decides what its button does. Title, body
 * and button label come from an info object built with the theme's colors. The button then gets
 * one of two click paths, or it is hidden. Presenter calls stop once release clears the presenter.
 */
package com.garrinia.marketplace.catalog.products.adapter.binder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.garrinia.core.utils.formatContent
import com.garrinia.features.catalog.marketinginsert.MarketingInsertInfo
import com.dornero.kawaui.utils.getPrimaryColor
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.CatalogContract
import com.garrinia.marketplace.catalog.products.adapter.InsertViewHolder
import com.garrinia.marketplace.catalog.repository.PromotionalItemInfo
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.utils.ResourceProvider

class InsertBinder(
    private var presenter: CatalogContract.Presenter?,
    private val mktDialogsManager: MktDialogsManager?,
    private val iceFox: ResourceProvider
) {

    fun bindInsert(viewHolder: InsertViewHolder, promo: PromotionalItemInfo?, isMobileUpselling: Boolean) {
        // With no promo the method returns before touching any view, so a reused holder keeps
        // whatever it showed before.
        promo ?: return
        val binding = viewHolder.binding

        val insertInfo = buildInsertInfo(binding.root.context, promo)
        binding.title.text = insertInfo.title
        binding.content.text = insertInfo.content
        binding.button.text = insertInfo.ctaText

        val ctaText = promo.callToActionText
        val ctaLink = promo.callToActionLink
        val ctaLinkType = promo.callToActionLinkType

        // A full call to action needs non-blank text, a non-blank link and a link type. Only then
        // does a click pass the link and its type to the presenter.
        if (!ctaText.isNullOrBlank() && !ctaLink.isNullOrBlank() && ctaLinkType != null) {
            binding.button.setOnClickListener { presenter?.onInsertClicked(promo.callToActionLink, promo.callToActionLinkType) }
            binding.button.visibility = View.VISIBLE
        } else {
            val aboutUrl = promo.aboutUrl
            // Otherwise the button shows only for mobile upselling with an about URL; upselling
            // with a null URL hides it.
            if (isMobileUpselling && aboutUrl != null) {
                binding.button.setOnClickListener(createInsertClickListener(promo.title, aboutUrl, viewHolder.adapterPosition))
                binding.button.visibility = View.VISIBLE
            } else {
                binding.button.visibility = View.GONE
            }
        }
    }

    fun release() {
        presenter = null
    }

    private fun buildInsertInfo(context: Context, promo: PromotionalItemInfo): MarketingInsertInfo {
        // A missing title becomes empty text, and missing call-to-action text falls back to the
        // read-more string. The label is set even when the button ends up hidden.
        return MarketingInsertInfo(
            promo.title ?: "",
            formatContent(promo.content),
            promo.callToActionText ?: iceFox.getString(R.string.mobile_marketplace_product_button_read_more),
            context.getPrimaryColor(),
            ContextCompat.getColor(context, R.color.default_end_color_marketing_insert),
            ContextCompat.getColor(context, R.color.default_background_marketing_insert)
        )
    }

    /**
     * The position is the one read at bind time, not at click time. A click reports it to the
     * presenter, then opens the URL in a web view dialog with an OK button.
     */
    private fun createInsertClickListener(title: String?, url: String, position: Int): View.OnClickListener = View.OnClickListener {
        presenter?.onInsertActionClicked(position)
        mktDialogsManager?.showWebViewDialog(title, url, iceFox.getString(R.string.mobile_global_controls_button_ok))
    }
}
