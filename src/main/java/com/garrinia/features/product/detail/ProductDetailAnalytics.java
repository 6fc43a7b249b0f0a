/*
 * Turns product-page user actions into analytics events. Each track method builds a MixpanelEvent2
 * with product, family, sale and operation properties and passes it to send, which forwards it to
 * the shared MixpanelTracker2 instance. Page views and add-to-cart also post a ProductViewEvent or
 * AddToCartEvent on the EventBus, so other listeners see the same action. The add-to-cart and
 * start-add-to-cart events are layered builders: a plain variant delegates to or is extended by a
 * universe-aware variant that adds "Universe" and "Under Universe" from an ArianeInfo. Cart size,
 * discount availability and operation data are read from the injected collaborators when each
 * event is built, so they reflect the moment of tracking.
 */
package com.garrinia.features.product.detail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrinia.analytics.base.eventbus.EventBus;
import com.garrinia.analytics.base.eventbus.events.AddToCartEvent;
import com.garrinia.analytics.base.eventbus.events.BrandAlertEvent;
import com.garrinia.analytics.base.eventbus.events.ProductViewEvent;
import com.garrinia.business.operations.OperationManager;
import com.garrinia.business.sales.SaleAvailabilityChecker;
import com.garrinia.datasource.CartDataSource;
import com.garrinia.features.product.ProductUtils;
import com.garrinia.features.product.base.model.ProductDetailData;
import com.garrinia.manager.CountryManager;
import com.garrinia.model.ArianeInfo;
import com.garrinia.tracking.mixpanel.BusinessNameMapper;
import com.garrinia.utils.PriceFormatter;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent2;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2;
import com.garrinia.ws.model.Product;
import com.garrinia.ws.model.ProductFamily;

import java.util.Locale;

public class ProductDetailAnalytics implements ProductDetailContract.AnalyticsInteractor {

    /**
     * Obtained once in the constructor through MixpanelTracker2.getInstance. It is used to send
     * events, to read super properties and to build raw properties.
     */
    public final MixpanelTracker2 mixpanelTracker;
    /**
     * Read only for the cart's product count, which sets the empty-cart flag on complete
     * add-to-cart events.
     */
    public final CartDataSource dataSource;
    /**
     * Decides the discount flag from the sale type and the family's price compared with its retail
     * price.
     */
    public final SaleAvailabilityChecker discountCalculator;
    /**
     * Supplies the operation type and status properties.
     */
    public final OperationManager operationManager;

    public ProductDetailAnalytics(@NonNull Context context, @NonNull CartDataSource dataSource, @NonNull SaleAvailabilityChecker discountCalculator, @NonNull OperationManager operationManager) {

        mixpanelTracker = MixpanelTracker2.getInstance(context);

        this.dataSource = dataSource;
        this.discountCalculator = discountCalculator;
        this.operationManager = operationManager;
    }

    /**
     * Sends a generic action whose name the caller supplies. It carries only the mapped product
     * detail properties.
     */
    @Override
    public void trackEvent(@NonNull String name, @NonNull ProductDetailData productDetailData) {
        send(MixpanelEvent2.createAction(name)
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .build()
        );
    }

    /**
     * Sends the brand alert event keyed by sale id with a fixed button type. It then posts a
     * BrandAlertEvent that carries no data, so EventBus listeners see the same action.
     */
    @Override
    public void trackBrandAlert(@NonNull ProductDetailData productDetailData) {
        send(MixpanelEvent2.create("Create Brand Alert")
                .withSaleId(productDetailData.getSaleId())
                .putProperty("Button Type", "Product page")
                .build()
        );
        EventBus.post(new BrandAlertEvent());
    }

    /**
     * Full page-view event. It records the search, browse-by and similar origin flags, the ariane,
     * stock, discount and delivery-pass eligibility, and fixes the page type to "Classic". A
     * rating counts as present only when its average is above zero, so an average of 0 reports no
     * rating. Afterwards it posts a ProductViewEvent with the sale id, sale name, family id and
     * family price.
     */
    @Override
    public void trackProductPageView(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, ArianeInfo arianeInfo, boolean isOpenFromSearch, boolean isOpenFromBrowseBy, boolean isOpenFromSimilar) {

        // Eligibility is read from CountryManager on each call, so the value sent matches the
        // country state at view time.
        boolean doisplayDeliveryPass = CountryManager.isDeliveryPassEligible();

        send(MixpanelEvent2.create("View Product Page")
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .withSaleName(productDetailData.getSaleName())
                .withAriane(BusinessNameMapper.fromAriane(arianeInfo))
                .withFamily(BusinessNameMapper.fromFamily(productFamily))
                .withHasStock(productFamily.hasStock())
                .withOpenFromSearch(isOpenFromSearch)
                .withHasRating(productDetailData.getRating().getAverage() > 0)
                .withOpenFromBrowseBy(isOpenFromBrowseBy)
                .withSector(productDetailData.getSector())
                .withDiscount(discountCalculator.isAvailable(productDetailData.getSaleType(), productFamily.price, productFamily.retailPrice))
                .withOperationStatus(operationManager.getOperationStatus())
                .withOpenFromSimilar(isOpenFromSimilar)
                .withOperationType(operationManager.getOperationType())
                .putProperty("Delivery Pass Eligible", doisplayDeliveryPass)
                .withPageType("Classic")
                .withOrigin(productDetailData.getOrigin())
                .build()
        );

        EventBus.post(new ProductViewEvent(productDetailData.getSaleId(), productDetailData.getSaleName(), productFamily.id, productFamily.price));
    }

    /**
     * Reports a click on a cross-product thumbnail. crossFamily fills both the family and the
     * cross-family properties, and the ariane sent is the one passed for the cross product.
     * position is sent unchanged.
     */
    @Override
    public void trackCrossProductClick(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily crossFamily, ArianeInfo crossArianeInfo, int position) {
        send(MixpanelEvent2.create("Click cross products Thumbnail")
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .withFamily(BusinessNameMapper.fromFamily(crossFamily))
                .withAriane(BusinessNameMapper.fromAriane(crossArianeInfo))
                .withCrossFamily(BusinessNameMapper.fromFamily(crossFamily))
                .putProperty("Cross product Thumbnail Position", position)
                .build()
        );
    }

    /**
     * Action event with no extra properties.
     */
    @Override
    public void trackCommitmentsPageView() {
        send(MixpanelEvent2.createAction("Our commitments product page").build());

    }

    /**
     * Sends the complete add-to-cart event without universe data, because addToCartEvent passes a
     * null ArianeInfo. The AddToCartEvent it posts uses the chosen Product's id, designation and
     * price rather than the family's price.
     */
    @Override
    public void trackProductAddToCart(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, @NonNull Product product, int position) {

        send(addToCartEvent(productDetailData, productFamily, product, position)
                .build());

        EventBus.post(new AddToCartEvent(productDetailData.getSaleId(), productDetailData.getSaleName(), product.id, product.designation, product.price, position));
    }

    /**
     * Same as trackProductAddToCart, except the Mixpanel event also carries universe and
     * under-universe names from arianeInfo. The EventBus event is identical.
     */
    @Override
    public void trackProductAddToCartWithInfo(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, @NonNull Product product, ArianeInfo arianeInfo, int position) {

        send(buildAddToCartEvent(productDetailData, productFamily, product, arianeInfo, position)
                .build());

        EventBus.post(new AddToCartEvent(productDetailData.getSaleId(), productDetailData.getSaleName(), product.id, product.designation, product.price, position));

    }


    /**
     * Reduced page view. The search and similar origins are always sent as false, and no ariane,
     * discount or page type is set. A rating counts only when its average is above zero and the
     * rating is displayed. Delivery-pass eligibility goes through withDeliveryPassEligible instead
     * of a raw property. It posts the same ProductViewEvent as the full view.
     */
    @Override
    public void trackProductPageViewLite(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, boolean isOpenFromBrowseBy) {

        boolean doisplayDeliveryPass = CountryManager.isDeliveryPassEligible();

        send(MixpanelEvent2.create("View Product Page")
                .withSaleName(productDetailData.getSaleName())
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .withFamily(BusinessNameMapper.fromFamily(productFamily))
                .withHasStock(productFamily.hasStock())
                .withOpenFromSearch(false)
                .withOpenFromSimilar(false)
                .withOperationType(operationManager.getOperationType())
                .withHasRating(productDetailData.getRating().getAverage() > 0 && productDetailData.getRating().isDisplayed())
                .withSector(productDetailData.getSector())
                .withOpenFromBrowseBy(isOpenFromBrowseBy)
                .withOperationStatus(operationManager.getOperationStatus())
                .withOrigin(productDetailData.getOrigin())
                .withDeliveryPassEligible(doisplayDeliveryPass)
                .build());

        EventBus.post(new ProductViewEvent(productDetailData.getSaleId(), productDetailData.getSaleName(), productFamily.id, productFamily.price));
    }

    @Override
    public void trackReturnPolicyView() {
        send(MixpanelEvent2.createAction("Return policy product page").build());
    }

    /**
     * Reports a read-more tap with product and family properties. The universe keys are added
     * through mixpanelTracker.buildProperty rather than putProperty.
     */
    @Override
    public void trackReadMoreClick(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily) {

        send(MixpanelEvent2.createAction("Read More Product Page")
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .withFamily(BusinessNameMapper.fromFamily(productFamily))
                //Send really null value for universe / under-universe
                .putProperties(mixpanelTracker.buildProperty("Universe", null))
                .putProperties(mixpanelTracker.buildProperty("Under Universe", null))
                .build());
    }

    /**
     * Sends the start event without universe properties. buildStartAddToCartEvent is the
     * universe-aware form.
     */
    @Override
    public void trackStartAddToCart(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily) {
        send(startAddToCartEvent(productDetailData, productFamily).build());

    }
    @Override
    public void trackStartAddToCartWithUniverse(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, ArianeInfo arianeInfo) {

        send(buildStartAddToCartEvent(productDetailData, productFamily, arianeInfo).build());
    }

    /**
     * Every event in this class leaves through this method to mixpanelTracker.track.
     */
    public final void send(@NonNull MixpanelTracker mixpanelEvent) {
        mixpanelTracker.track(mixpanelEvent);
    }

    /**
     * Complete add-to-cart builder with universe properties left null. It is returned unbuilt, so
     * callers must still call build.
     */
    @NonNull
    public final MixpanelEvent2 addToCartEvent(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, @NonNull Product product, int position) {
        return buildAddToCartEvent(productDetailData, productFamily, product, null, position);
    }

    /**
     * Builds "Classic Complete Add To Cart" but leaves it unbuilt so callers can extend it. Empty
     * cart is true only when the cart holds 0 products at tracking time. The discount rate comes
     * from PriceFormatter, using the family price and retail price.
     */
    @NonNull
    public final MixpanelEvent2 buildAddToCartEvent(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, @NonNull Product product, @Nullable ArianeInfo arianeInfo, int position) {
        // The stock display id is formatted with Locale.US so the digits stay ASCII; an id of 3
        // gives "STOCK_DISPLAY:3". The super property stored under that key becomes the stock
        // display value, or null when none is stored.
        String mixPanelKey = String.format(Locale.US, "STOCK_DISPLAY:%d", ProductUtils.getStockDisplayId());
        String mixPanelEvent = mixpanelTracker.getSuperProperty(mixPanelKey, null);
        // If arianeInfo is null, or its universe or subUniverse is null, the value put for that
        // key is null.
        return MixpanelEvent2.create("Classic Complete Add To Cart")
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .withFamily(BusinessNameMapper.fromFamily(productFamily))
                .withProductId(product.id)
                .withPosition(position)
                .withEmptyCart(dataSource.getNbProducts() == 0)
                .withDiscount(discountCalculator.isAvailable(productDetailData.getSaleType(), productFamily.price, productFamily.retailPrice))
                .withDiscountRate(PriceFormatter.discountRate(productFamily.price, productFamily.retailPrice))
                .withOperationType(operationManager.getOperationType())
                .withStockDisplay(mixPanelEvent)
                .putProperty("Universe", arianeInfo != null && arianeInfo.universe != null ? arianeInfo.universe.name : null)
                .putProperty("Under Universe", arianeInfo != null && arianeInfo.subUniverse != null ? arianeInfo.subUniverse.name : null)
                .withOrigin(productDetailData.getOrigin());
    }

    /**
     * Base start-add-to-cart builder with product, family and discount flag only. It is left
     * unbuilt so buildStartAddToCartEvent can add universe properties.
     */
    @NonNull
    public final MixpanelEvent2 startAddToCartEvent(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily) {
        return MixpanelEvent2.create("Classic Start Add To Cart")
                .withProductDetail(BusinessNameMapper.fromProductDetail(productDetailData))
                .withFamily(BusinessNameMapper.fromFamily(productFamily))
                .withDiscount(discountCalculator.isAvailable(productDetailData.getSaleType(), productFamily.price, productFamily.retailPrice));
    }

    /**
     * Extends startAddToCartEvent with universe and under-universe names. Each name is null when
     * arianeInfo or that level of it is null.
     */
    @NonNull
    public final MixpanelEvent2 buildStartAddToCartEvent(@NonNull ProductDetailData productDetailData, @NonNull ProductFamily productFamily, @Nullable ArianeInfo arianeInfo) {
        return startAddToCartEvent(productDetailData, productFamily)
                .putProperty("Universe", arianeInfo != null && arianeInfo.universe != null ? arianeInfo.universe.name : null)
                .putProperty("Under Universe", arianeInfo != null && arianeInfo.subUniverse != null ? arianeInfo.subUniverse.name : null);
    }
}
