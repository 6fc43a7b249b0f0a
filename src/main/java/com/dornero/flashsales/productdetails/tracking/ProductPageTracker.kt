/*
 * Builds and sends Mixpanel analytics events for a product page. Each public method starts a
 * MixpanelEvent2 chain, sets the interaction type, and binds the page name and sale info through
 * bindProductPage. It can then bind the campaign and product fields and add properties for that
 * event before calling track(context). trackEvent routes ProductPageEvent values to the matching
 * method and trackSwipe does the same for swipe directions. Calls share nothing but the injected
 * context and mapper, so they can come in any order.
 */
package com.dornero.flashsales.productdetails.tracking

import android.content.Context
import com.dornero.flashsales.core.entity.DiscountFormatter
import com.dornero.flashsales.core.entity.ProductsContainer
import com.dornero.flashsales.core.tracking.SaleInfoMapper
import com.dornero.flashsales.core.tracking.bindEventCampaign
import com.dornero.flashsales.core.tracking.bindSaleInfos
import com.dornero.flashsales.productdetails.domain.entity.Product
import com.dornero.flashsales.productdetails.presentation.OtherProduct
import com.dornero.flashsales.productdetails.presentation.ProductView
import com.dornero.flashsales.productdetails.presentation.SelectionState
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class ProductPageTracker(
    private val context: Context,
    private val saleInfoMapper: SaleInfoMapper,
) {

    /**
     * Reports the page view with flags computed from the view model. Cross Product Display is true
     * only when otherProducts is neither null nor empty. Cross Sell Display, Fixed delivery
     * package and Size Guide Used are true when their field is non-null. Stock Status comes from
     * stockStatusLabel.
     */
    fun trackProductPageView(product: ProductView, productsContainer: ProductsContainer) {
        MixpanelTracker.MixpanelEvent2.event("View Product Page")
            .pageViewInteractionType()
            .bindProductPage(productsContainer)
            .bindEventCampaign(productsContainer.campaign)
            .bindProduct(product)
            .property(
                DISCOUNT_DISPLAY_ATTRIBUTE,
                DiscountFormatter.format(product.pricing),
            )
            .property(
                CROSS_PRODUCT_DISPLAY_ATTRIBUTE,
                !product.otherProducts.isNullOrEmpty(),
            )
            .property(
                CROSS_SELL_DISPLAY_ATTRIBUTE,
                (product.crossSell != null),
            )
            .property(DISCOUNT_RATE_ATTRIBUTE, product.pricing.discount)
            .property(FIXED_DELIVERY_PACKAGE_ATTRIBUTE, product.deliveryParameter != null)
            .property(STOCK_STATUS_ATTRIBUTE, stockStatusLabel(product.selection))
            .property(SIZE_GUIDE_USED_ATTRIBUTE, (product.sizeGuide != null))
            .track(context)
    }

    /**
     * Uses the same "Discount display" key as DISCOUNT_DISPLAY_ATTRIBUTE, so page views and
     * add-to-cart clicks report the formatted discount under one property.
     */
    fun trackAddToCart(productsContainer: ProductsContainer, product: ProductView) {
        MixpanelTracker.MixpanelEvent2.event("Classic Start Add To Cart")
            .clickInteractionType()
            .bindProductPage(productsContainer)
            .bindEventCampaign(productsContainer.campaign)
            .bindProduct(product)
            .property("Discount display", DiscountFormatter.format(product.pricing))
            .track(context)
    }

    /**
     * Binds only page and sale info, with no campaign or product. The event name varies per sale,
     * for example a sizeGuideName of "Shoes" gives "Size guide Shoes".
     */
    fun trackSizeGuide(productsContainer: ProductsContainer) {
        MixpanelTracker.MixpanelEvent2
            .clickEvent(
                sizeGuideEventName(productsContainer.sale.sizeGuideName),
            )
            .clickInteractionType()
            .bindProductPage(productsContainer)
            .track(context)
    }

    /**
     * The thumbnail position is the zero-based index of crossSellProduct in
     * product.crossSell.items, matched with equals, so the third thumbnail reports 2. It is null
     * when crossSell or its items is null, and -1 when the clicked product is not in the list.
     */
    fun trackCrossSellClick(
        productsContainer: ProductsContainer,
        crossSellProduct: Product,
        product: ProductView,
    ) {
        MixpanelTracker.MixpanelEvent2.event("Click Cross-Sell Thumbnail")
            .clickInteractionType()
            .bindProductPage(productsContainer)
            .bindEventCampaign(productsContainer.campaign)
            .bindProduct(product)
            .property(
                "Product Family ID Cross-Sell",
                crossSellProduct.itemId,
            )
            .property(
                "Product Cross-Sell",
                crossSellProduct.title,
            )
            .property("Product Price Cross-Sell", crossSellProduct.pricing.price.value)
            .property(
                "Cross-Sell Thumbnail Position",
                product.crossSell?.items?.indexOf(
                    crossSellProduct,
                ),
            )
            .property("Access", EVENT_SOURCE_PRODUCT_PAGE)
            .track(context)
    }

    /**
     * The position is the zero-based index in product.otherProducts, matched with equals, and is
     * -1 when otherProduct is absent. Unlike the cross-sell click, no Access property is added.
     */
    fun trackOtherProductClick(
        productsContainer: ProductsContainer,
        product: ProductView,
        otherProduct: OtherProduct,
    ) {
        MixpanelTracker.MixpanelEvent2.event("Click cross products Thumbnail")
            .clickInteractionType()
            .bindProductPage(productsContainer)
            .bindEventCampaign(productsContainer.campaign)
            .bindProduct(product)
            .property(
                "Product Family ID Cross-Sell",
                otherProduct.id,
            )
            .property(
                "Product Cross-Sell",
                otherProduct.title,
            )
            .property("Product Price Cross-Sell", otherProduct.pricing.price.value)
            .property(
                "Cross product Thumbnail Position",
                product.otherProducts.indexOf(otherProduct),
            )
            .track(context)
    }

    /**
     * Maps each UI action to its tracking method, passing only the arguments that method reads.
     * Most branches need only the container, while AddToCart, ReadMore and the two thumbnail
     * clicks also bind product fields.
     */
    fun trackEvent(
        event: ProductPageEvent,
        product: ProductView,
        productsContainer: ProductsContainer,
    ) {
        when (event) {
            ProductPageEvent.AddToCartEvent -> {
                trackAddToCart(productsContainer, product)
            }
            is ProductPageEvent.CrossSellEvent -> {
                trackCrossSellClick(productsContainer, event.product, product)
            }
            is ProductPageEvent.OtherProductEvent -> {
                trackOtherProductClick(productsContainer, product, event.otherProduct)
            }
            ProductPageEvent.SizeGuideEvent -> {
                trackSizeGuide(productsContainer)
            }
            ProductPageEvent.OpenDeliveryInfoEvent -> {
                trackOpenDeliveryInfo(productsContainer)
            }
            ProductPageEvent.CloseDeliveryInfoEvent -> {
                trackCloseDeliveryInfo(productsContainer)
            }
            ProductPageEvent.PreviousArrowsEvent -> {
                trackPreviousArrows(productsContainer)
            }
            ProductPageEvent.NextArrowsEvent -> {
                trackNextArrows(productsContainer)
            }
            ProductPageEvent.ReturnPolicyEvent -> {
                trackReturnPolicy(productsContainer)
            }
            ProductPageEvent.CreateBrandAlertEvent -> {
                trackCreateBrandAlert(productsContainer)
            }
            ProductPageEvent.ReadMoreEvent -> {
                trackReadMore(productsContainer, product)
            }
        }
    }

    /**
     * A LEFT swipe is reported as the previous product and a RIGHT swipe as the next one.
     */
    fun trackSwipe(swipeDirection: SwipeDirection, productsContainer: ProductsContainer) {
        when (swipeDirection) {
            SwipeDirection.LEFT -> trackPreviousSwipe(productsContainer)
            SwipeDirection.RIGHT -> trackNextSwipe(productsContainer)
        }
    }

    /**
     * Public and reached through trackEvent. The brand name reported is the sale's name, and
     * Button Type is always "Product Page" here.
     */
    fun trackCreateBrandAlert(productsContainer: ProductsContainer) {
        MixpanelTracker.MixpanelEvent2
            .event("Create Brand Alert")
            .clickInteractionType()
            .bindProductPage(productsContainer)
            .property(
                "Button Type",
                "Product Page",
            )
            .property("Brand Name", productsContainer.sale.name)
            .track(context)
    }

    private fun trackReturnPolicy(productsContainer: ProductsContainer) {
        createClickEvent("Return policy product page", productsContainer).track(context)
    }

    /**
     * This is the only createClickEvent user that adds product and campaign fields on top of the
     * shared page and sale data.
     */
    private fun trackReadMore(productsContainer: ProductsContainer, product: ProductView) {
        createClickEvent("Read more product page", productsContainer)
            .bindProduct(product)
            .bindEventCampaign(productsContainer.campaign)
            .track(context)
    }

    /**
     * No ProductPageEvent maps here, so callers invoke this method directly.
     */
    fun trackOurCommitments(productsContainer: ProductsContainer) {
        createClickEvent("Our commitments product page", productsContainer)
            .track(context)
    }

    private fun trackCloseDeliveryInfo(
        productsContainer: ProductsContainer,
    ) {
        createClickEvent("Close info delivery", productsContainer)
            .track(context)
    }

    private fun trackOpenDeliveryInfo(
        productsContainer: ProductsContainer,
    ) {
        createClickEvent("Open Delivery Information", productsContainer)
            .track(context)
    }

    private fun trackNextArrows(productsContainer: ProductsContainer) {
        createClickEvent("Next product arrows", productsContainer)
            .track(context)
    }

    private fun trackPreviousArrows(productsContainer: ProductsContainer) {
        createClickEvent("Previous product arrows", productsContainer)
            .track(context)
    }

    private fun trackNextSwipe(productsContainer: ProductsContainer) {
        createClickEvent("Next product swipe", productsContainer).track(context)
    }

    private fun trackPreviousSwipe(productsContainer: ProductsContainer) {
        createClickEvent("Previous product swipe", productsContainer).track(context)
    }

    /**
     * Shared base for the simple click events. It returns an unsent builder, so every caller must
     * finish with track(context) or nothing is recorded.
     */
    private fun createClickEvent(
        eventName: String,
        productsContainer: ProductsContainer,
    ): MixpanelTracker.MixpanelEvent2 {
        return MixpanelTracker.MixpanelEvent2.clickEvent(eventName)
            .clickInteractionType()
            .bindProductPage(productsContainer)
    }

    /**
     * Adds the product name, id and price value. Every event that identifies the viewed product
     * goes through this method, so these keys stay consistent across events.
     */
    private fun MixpanelTracker.MixpanelEvent2.bindProduct(
        product: ProductView,
    ): MixpanelTracker.MixpanelEvent2 {
        return this.property("Product", product.name)
            .property("Product Family ID", product.id)
            .property("Product Price", product.pricing.price.value)
    }

    /**
     * Sets the page name and the sale info. The sale is remapped through saleInfoMapper on every
     * call, because nothing is cached between events.
     */
    private fun MixpanelTracker.MixpanelEvent2.bindProductPage(
        productsContainer: ProductsContainer,
    ): MixpanelTracker.MixpanelEvent2 {
        val saleInfo = saleInfoMapper.map(productsContainer.sale)
        return pageName("Product Page")
            .bindSaleInfos(saleInfo)
    }

    /**
     * Cleared and any SingleSelection count as in stock, and only Unselected is labelled out of
     * stock. Because this is a when expression, a new SelectionState subtype will not compile
     * until it is given a label here.
     */
    private fun stockStatusLabel(selection: SelectionState): String {
        return when (selection) {
            SelectionState.Cleared,
            is SelectionState.SingleSelection,
            -> "Available"
            SelectionState.Unselected -> "Out Of Stock"
        }
    }

    /**
     * Property keys shared by several events. EVENT_SOURCE_PRODUCT_PAGE is a property value, the
     * Access source of a cross-sell click, not a key.
     */
    companion object {
        private const val CROSS_PRODUCT_DISPLAY_ATTRIBUTE: String = "Cross Product Display"
        private const val CROSS_SELL_DISPLAY_ATTRIBUTE: String = "Cross Sell Display"
        private const val DISCOUNT_DISPLAY_ATTRIBUTE: String = "Discount display"
        private const val DISCOUNT_RATE_ATTRIBUTE: String = "Discount rate"
        private const val EVENT_SOURCE_PRODUCT_PAGE: String = "Product Page"
        private const val FIXED_DELIVERY_PACKAGE_ATTRIBUTE: String = "Fixed delivery package"
        private const val SIZE_GUIDE_USED_ATTRIBUTE: String = "Size Guide Used"
        private const val STOCK_STATUS_ATTRIBUTE: String = "Stock Status"

        private fun sizeGuideEventName(sizeGuideName: String) = "Size guide $sizeGuideName"
    }
}
