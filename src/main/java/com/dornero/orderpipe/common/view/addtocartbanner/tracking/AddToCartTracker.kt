/*
 * Turns tracking entities into two Mixpanel events: one whose name matches the add-to-cart
 * feedback page, and one click event for the floating cart's see-my-cart element. Each method
 * builds, fills and sends its event in a single chain, using the context given at construction and
 * the funnel defaults. The entities usually come from TrackingEntityMapper, so whatever the mapper
 * leaves unset is sent as the entity's default value.
 */
package com.dornero.orderpipe.common.view.addtocartbanner.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity.AddToCartTrackingEntity
import com.dornero.orderpipe.common.view.addtocartbanner.tracking.entity.GoToCartTrackingEntity
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent2

internal class AddToCartTracker(private val context: Context) {

    /**
     * Copies cart and product fields from the entity as they are, with no checks. HT keys take the
     * base amounts and TTC keys take the plain amounts.
     */
    fun trackAddToCart(addToCartEntity: AddToCartTrackingEntity) {
        MixpanelEvent2.event(EVENT_NAME_PAGE_DISPLAYED)
            .withFunnelDefaults()
            .withProperty("Cart ID", addToCartEntity.publicId)
            .withProperty("Cart Product Operation Code", addToCartEntity.campaignCode)
            .withProperty("Cart Product Value HT", addToCartEntity.unitAmountBase)
            .withProperty("Cart Product Value TTC", addToCartEntity.unitAmount)
            .withProperty("Cart Value HT", addToCartEntity.subtotalBase)
            .withProperty("Cart Value TTC", addToCartEntity.subtotal)
            .withProperty("Cart Products", addToCartEntity.itemName)
            .withProperty("Cart Product IDs", addToCartEntity.productId)
            .withProperty("Cart Product Family IDs", addToCartEntity.productFamilyId)
            .withProperty("Reopen Order", addToCartEntity.isReopenOrder)
            .build()
            .track(context)
    }

    /**
     * Unlike trackAddToCart, this event sets a page and a clicked element and leaves out the
     * per-unit amounts. The keys it shares with trackAddToCart are the same strings.
     */
    fun trackGoToCart(goToCartEntity: GoToCartTrackingEntity) {
        MixpanelEvent2.event(VALUE_EVENT_ELEMENT_CLICKED)
            .withPage(PAGE_NAME)
            .withClick(ELEMENT_NAME)
            .withFunnelDefaults()
            .withProperty("Cart ID", goToCartEntity.publicId)
            .withProperty("Cart Product Operation Code", goToCartEntity.campaignCode)
            .withProperty("Cart Value HT", goToCartEntity.subtotalBase)
            .withProperty("Cart Value TTC", goToCartEntity.subtotal)
            .withProperty("Cart Products", goToCartEntity.itemName)
            .withProperty("Cart Product IDs", goToCartEntity.productId)
            .withProperty("Cart Product Family IDs", goToCartEntity.productFamilyId)
            .withProperty("Reopen Order", goToCartEntity.isReopenOrder)
            .build()
            .track(context)
    }

    /**
     * EVENT_NAME_PAGE_DISPLAYED and PAGE_NAME hold the same text. Only the click event sets a
     * page; the other event uses that text as its event name.
     */
    private companion object {
        private const val EVENT_NAME_PAGE_DISPLAYED = "Feedback Add To Cart"
        private const val VALUE_EVENT_ELEMENT_CLICKED = "Click"
        private const val PAGE_NAME = "Feedback Add To Cart"
        private const val ELEMENT_NAME = "Floating Cart - See my Cart"
    }
}
