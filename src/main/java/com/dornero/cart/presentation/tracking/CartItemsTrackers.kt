/*
 * Builds the cart list's analytics. CartItemsTracker turns results and lines into property maps,
 * CartItemsEventTracker sends them as named events, and CartItemsErrorTracker sends failures. Both
 * senders tag each event with the page name and funnel defaults before building it and tracking it
 * with their context.
 */
package com.dornero.cart.presentation.tracking

import android.content.Context
import com.dornero.cart.abstraction.CartSummaryItem
import com.dornero.cart.domain.model.CartDomainResult
import com.dornero.cart.ui.model.CartItemUiModel
import com.dornero.orderpipe.common.ext.withErrorName
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent2

private const val PAGE_NAME = "Cart"

/** The cart items list's tracking properties. */
class CartItemsTracker {
    /**
     * Cart Size is the cart's unit count and Cart Value its total amount, both read from the
     * loaded result.
     */
    fun toCartLoadedEntity(result: CartDomainResult.Loaded): Map<String, Any?> = mapOf(
        "Cart Size" to result.data.totalUnits,
        "Cart Value" to result.totals.totalAmount,
    )

    fun toItemEntity(item: CartSummaryItem, isIncrease: Boolean): Map<String, Any?> = mapOf(
        "Product Id" to item.productId,
        "Sale Code" to item.campaignCode,
        "Action" to if (isIncrease) "Increase" else "Decrease",
    )

    /**
     * Rows whose element is not a CartSummaryItem are skipped, so three rows with one non-product
     * row give two ids.
     */
    fun toItemIds(items: List<CartItemUiModel>): List<String> =
        items.mapNotNull { (it.element as? CartSummaryItem)?.productId }
}

/** The cart items list's events. */
class CartItemsEventTracker(private val context: Context) {
    /**
     * Click and swipe quantity changes go out under separate event names, each with whatever map
     * the caller passes.
     */
    fun trackCartLoaded(entity: Map<String, Any?>) = track("View Page", entity)
    fun trackQuantityClick(entity: Map<String, Any?>) = track("Click Quantity", entity)
    fun trackQuantitySwipe(entity: Map<String, Any?>) = track("Swipe Quantity", entity)
    fun trackRemoveClick(campaignCode: String) = track("Click Remove", mapOf("Sale Code" to campaignCode))
    fun trackRemoveSwipe(campaignCode: String) = track("Swipe Remove", mapOf("Sale Code" to campaignCode))
    fun trackTrackingEnabled() = track("Tracking Enabled", emptyMap())
    fun trackSelectAll(products: List<String>) = track("Select All", mapOf("Products" to products))
    fun trackDeselectAll() = track("Deselect All", emptyMap())
    fun trackItemsDisplayed(products: List<String>) = track("Display Products", mapOf("Products" to products))

    private fun track(name: String, properties: Map<String, Any?>) {
        MixpanelEvent2.event(name).withPage(PAGE_NAME).withFunnelDefaults().withProperties(properties).build().track(context)
    }
}

/** The cart items list's failures. */
class CartItemsErrorTracker(private val context: Context) {
    fun onLoadError() = track("Load Cart")
    fun onIncrementError() = track("Increase Quantity")
    fun onDecrementError() = track("Decrease Quantity")
    fun onRemoveError() = track("Remove Item")
    fun onTrackingDisabled() = track("Tracking Disabled")

    private fun track(errorName: String) {
        // Every failure goes out under the one event name and is told apart only by its error
        // name.
        MixpanelEvent2.event("Orderpipe Error").withPage(PAGE_NAME).withFunnelDefaults().withErrorName(errorName)
            .build().track(context)
    }
}
