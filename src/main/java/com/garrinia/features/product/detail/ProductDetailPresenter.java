/*
 * Drives a product detail screen: from a product family and its status data it decides which
 * prices, discounts, stock indicators, size and quantity selectors and cart buttons the view
 * shows. The view, productFamily, selectedProduct and productStatus are shared by most methods,
 * and most return early when one of them is null. setProductStatus must therefore run before
 * onProductFamilyLoaded, which binds the family and selects its first product. loadStock refetches
 * stock and replays showProductFamily, while size or variant changes flow through selectProduct
 * and updateStockState. Cart adds go through CartWrapper, whose result splits into interaction or
 * legacy handling, and delivery-pass families are cached in the app database and shown as a list.
 */
package com.garrinia.features.product.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.garrinia.core.featureflags.FeatureFlagger;
import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.core.utils.ResultPair;
import com.garrinia.datasource.AppDatabase;
import com.garrinia.datasource.StockCache;
import com.garrinia.features.base.mvp.BasePresenter;
import com.garrinia.features.cart.CartLoadHandler;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.features.operation.model.OperationSettings;
import com.garrinia.features.operation.model.Premium;
import com.garrinia.features.orders.DeliveryPassFeatureFlag;
import com.garrinia.features.product.base.crossprice.CrossPriceModel;
import com.garrinia.features.product.base.model.ProductDetailData;
import com.garrinia.features.cart.wrapper.CartRequest;
import com.garrinia.features.cart.wrapper.CartWrapper;
import com.garrinia.features.cart.wrapper.CartWrapperResult;
import com.garrinia.features.product.stock.StockManager;
import com.garrinia.features.shared.LoadingIndicator;
import com.garrinia.locale.Country;
import com.garrinia.locale.LocaleManager;
import com.garrinia.logger.FrontendLogger;
import com.garrinia.logger.LogLevel;
import com.garrinia.manager.CartOperationResultHandler;
import com.garrinia.manager.CountryManager;
import com.garrinia.model.CartDetail;
import com.garrinia.model.deliverypass.DeliveryPassImageUrl;
import com.garrinia.model.deliverypass.DeliveryPassProductFamily;
import com.garrinia.utils.DisplayRules;
import com.garrinia.utils.PriceFormatter;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker;
import com.garrinia.ws.callbacks.product.GetStockByProductFamilyCallbacks;
import com.garrinia.ws.model.Modal;
import com.garrinia.ws.model.Product;
import com.garrinia.ws.model.ProductFamily;
import com.garrinia.ws.model.RetailPriceTooltip;
import com.garrinia.ws.result.catalog.GetOnePageProductsResult;
import com.garrinia.ws.result.operation.GetOperationResult;
import com.garrinia.ws.result.product.GetStockByProductResult;
import com.garrinia.ws.result.product.Inventory;
import com.garrinia.ws.service.OperationService;
import com.garrinia.ws.volley.Requestable;

import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.dornero.legacycart.abstraction.GetCartResult;
import com.dornero.orderpipe.abstraction.dto.OrderPipeResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class ProductDetailPresenter<V extends ProductDetailContract.View> extends BasePresenter<V> implements ProductDetailContract.Presenter {

    /**
     * Quantity that onBuyButtonClicked uses when the view reports no selected quantity position
     * (-1). It is static and not final, so a change affects every presenter instance.
     */
    public static int defaultQuantity = 1;
    /**
     * Passed to operationService.getOperation and compared against 66 and 69 in showPremium.
     */
    public final int siteId;
    /**
     * Set once showDatasheet has displayed a datasheet. After that, showDatasheet neither shows
     * nor hides it again for this presenter.
     */
    public boolean datasheetShown = false;
    /**
     * Receives the request chains built in addToCart, loadOperation and loadDeliveryPassProduct.
     * onDestroy works on it after cancelling interactor requests and before the superclass
     * teardown.
     */
    public final io.reactivex.disposables.a disposables = new io.reactivex.disposables.a();
    public final LocaleManager localeManager = LocaleManager.getInstance();


    public final OperationService operationService;
    /**
     * Assigned from the ProductDataSource constructor argument. It serves per-product stock,
     * family stock, delivery-pass products and delivery-pass cart adds, and onDestroy cancels its
     * requests.
     */
    public ProductDetailContract.Interactor interactor;
    public ProductDetailAnalytics analytics;
    /**
     * Assigned only in onProductFamilyLoaded. Many methods take a family parameter but still
     * require this field to be non-null.
     */
    public ProductFamily productFamily;
    /**
     * Holds the first product after onProductFamilyLoaded, then whatever selectProduct receives.
     * isSingleStockMode reads its maxInCart.
     */
    public Product selectedProduct;
    public LaunchErrorHandler errorReporter;
    /**
     * Assigned through setProductStatus. It gates back-to-stock, discount, eco-tax, delivery info
     * and external-operation behaviour.
     */
    public ProductDetailData productStatus;
    public StockManager stockManager;
    public DisplayRules displayRules;
    public final FrontendLogger logger;
    public final CartWrapper cartWrapper;

    public ProductDetailPresenter(LaunchErrorHandler errorReporter, ProductDataSource dataSource, ProductDetailAnalytics analytics,
                           StockManager stockManager, DisplayRules displayRules, int siteId, OperationService operationService, FrontendLogger logger, CartWrapper cartWrapper) {
        this.errorReporter = errorReporter;
        this.interactor = dataSource;
        this.analytics = analytics;
        this.stockManager = stockManager;
        this.displayRules = displayRules;
        this.siteId = siteId;
        this.operationService = operationService;
        this.logger = logger;
        this.cartWrapper = cartWrapper;
    }

    @Override
    public void updatePrivateCopy(Product product) {
        // Shown only for Country.FRANCE. A null product counts as amount 0, so the private copy is
        // hidden.
        if (view != null && localeManager.getCountry() == Country.FRANCE) {
            float privateCopyAmount = product != null ? product.privateCopyAmount : 0.0f;
            if (privateCopyAmount > 0) {
                view.showPrivateCopy(privateCopyAmount);
            } else {
                view.hidePrivateCopy();
            }
        }
    }

    @Override
    public void updateEcoTax(ProductFamily productFamily) {
        // productFamily must be non-null here because ecoTaxAmount is read once productStatus
        // allows eco tax. The tax shows only when the flag is set and the amount is above 0.
        if (view != null && productStatus != null && localeManager.getCountry() == Country.FRANCE) {
            if (productStatus.isEcoTaxDisplayed() && productFamily.ecoTaxAmount > 0) {
                view.showEcoTax(productFamily);
            } else {
                view.hideEcoTax();
            }
        }
    }

    @Override
    public void updateEcoContribution(Product product) {
        if (view != null && localeManager.getCountry() == Country.FRANCE) {
            if (product != null && product.ecoContributionAmount > 0) {
                view.showEcoContribution(product);
            } else {
                view.hideEcoContribution();
            }
        }
    }

    @Override
    public void showRetailPriceTooltipLink() {
        if (view != null && hasRetailPriceTooltip(productFamily)) {
            view.showRetailPriceTooltipIcon();
        }
    }

    @Override
    public void showDatasheet(ProductFamily productFamily) {
        if (view == null) {
            return;
        }

        // Example: a first call with datasheet text shows it and sets the flag, and every later
        // call then does nothing. A first call with an empty datasheet hides it but leaves the
        // flag false, so a later family that has a datasheet can still show it.
        if (!datasheetShown && !TextUtils.isEmpty(productFamily.datasheet)) {
            view.showDatasheet(productFamily);
            datasheetShown = true;
        } else {
            if (!datasheetShown) {
                view.hideDatasheet();
            }
        }
    }

    @Override
    public void showStockMessage(ProductFamily productFamily) {
        if (view == null || productFamily == null || productStatus == null) {
            return;
        }

        List<Integer> errorCodes = new ArrayList<>();

        // Once the view has initialized its size selector, stock messaging is left to
        // updateStockState and the size selector code.
        if (view.isSizeSelectorInitialized()) {
            return;
        }

        updateStockStatus(productFamily.stockStatus);

        // A status other than 1 with back-to-stock disabled blocks both quantity and add-to-cart.
        // Every other case sends the single code 1 to showStockCodes.
        if (productFamily.stockStatus != 1 && !productStatus.isBackToStockEnabled()) {
            if (view.isQuantitySelectorEnabled()) {
                view.disableQuantitySelector();
            }
            view.disableAddToCart();
        } else {
            errorCodes.add(1);
            view.showStockCodes(errorCodes);
        }

    }

    public final void updateStockStatus(int status) {
        if (view != null) {
            // Stock status 1 in single-stock mode hides the indicator; every other combination
            // passes the status to the view.
            if (status == 1 && isSingleStockMode()) {
                view.hideStockIndicator();
            } else {
                view.showStockStatus(status);
            }
        }
    }

    public final boolean isSingleStockMode() {
        // Single-stock mode means a view is attached and the selected product allows at most one
        // unit in the cart.
        return (selectedProduct != null && view != null && selectedProduct.maxInCart == 1);
    }


    @Override
    public boolean isInStock(ProductFamily productFamily) {
        boolean result = false;

        // Status 1 always counts as in stock, while status 2 counts only when back-to-stock is
        // enabled. productFamily must be non-null.
        if (productFamily.stockStatus == 1 ||
                (productFamily.stockStatus == 2
                        && productStatus != null
                        && productStatus.isBackToStockEnabled())) {
            result = true;
        }

        return result;
    }

    @Override
    public boolean onAddToCartClicked() {

        // Returns false only when a size selector is present, back-to-stock is on and the chosen
        // size has stock 0; every other path returns true.
        if (view == null || productFamily == null || productStatus == null) {
            return true;
        }

        Product product = null;

        if (view.hasSizeSelector()) {
            int position = view.getSelectedSizePosition();
            // The selected size position is used directly as an array index, so the view must
            // report a valid position here.
            int stock = productFamily.products[position].stock;
            if (productStatus.isBackToStockEnabled() && stock == 0) {
                return false;
            }
            product = productFamily.products[position];

        } else if (isSingleProductFamily(productFamily)) {
            product = productFamily.products[0];
        }

        if (product != null) {
            int maxInCart = product.maxInCart;
            // Only products allowing more than one unit fetch per-product stock. maxInCart is
            // captured and later becomes the selectedOption passed to stockManager.getCartWarnings
            // through onStockLoaded, and load errors go to handleCartLoadError. No product, or a
            // max of 1, falls through to disabling the quantity selector.
            if (maxInCart > 1) {
                subscriptions.b(interactor.getStockByProduct(product.id)
                        .J(io.reactivex.schedulers.a.b())
                        .B(AndroidSchedulers.mainThread())
                        .H(stock -> onStockLoaded(maxInCart, stock), this::handleCartLoadError));
                view.enableQuantitySelector();
                return true;
            }
        }

        view.disableQuantitySelector();

        return true;
    }

    private void onStockLoaded(int maxQuantity, GetStockByProductResult result) throws Exception {
        updateStockList(result, maxQuantity);
    }

    public final void showStockWarnings(List<Integer> cartWarnings) {
        if (view != null) {
            view.showStockWarnings(cartWarnings);
        }
    }

    @Override
    public void onBuyButtonClicked() {

        if (view == null || productFamily == null) {
            return;
        }

        Product product = null;

        // A quantity position of -1 means nothing has been chosen. Otherwise the position is
        // turned into a quantity through view.getQuantityAt.
        int quantity = view.getSelectedQuantityPosition();

        // The size selector is checked first, so a family that has a selector never takes the
        // single-product branch.
        if (view.hasSizeSelector()) {
            int position = view.getSelectedSizePosition();
            product = productFamily.products[position];
        } else if (isSingleProductFamily(productFamily)) {
            product = productFamily.products[0];
            // In the single-product branch no default applies: an unset quantity disables
            // add-to-cart, and a chosen one adds without calling trackAddToCart.
            if (quantity == -1) {
                view.disableAddToCart();
                return;
            }
            addToCart(productFamily, product, view.getQuantityAt(quantity));
            return;
        }

        if (product != null) {
            if (quantity != -1) {
                quantity = view.getQuantityAt(quantity);
            } else {
                // Example: with a size selector and quantity position -1, the quantity becomes
                // defaultQuantity (1 unless changed), then the add is tracked and sent.
                quantity = defaultQuantity;
            }

            trackAddToCart(product, quantity);

            addToCart(productFamily, product, quantity);
        }

    }

    public void showSelectedProduct() {
        if (view == null || selectedProduct == null || productStatus == null) {
            return;
        }
        view.showProduct(selectedProduct, productStatus);
    }

    @Override
    public void showProductFamily(ProductFamily productFamily, boolean fromNetwork) {
        if (view == null) {
            return;
        }
        // Resets buttons and recomputes the add-to-cart state before anything else, so the later
        // steps work on a fresh button set.
        refreshFamily(productFamily);

        if (view.isSizeSelectionAvailable() || isSingleProductFamily(productFamily)) {

            if (view.hasSizeSelector()) {
                showSingleProduct(productFamily);
            }

            if (view.hasQuantitySelector()) {
                showStockMessage(productFamily);
            }

        }
        updateStockState(productFamily);

        // Action buttons are updated only when size selection is available and both selectors
        // exist.
        if (view.isSizeSelectionAvailable() && view.hasSizeSelector() && view.hasQuantitySelector()) {
            updateActionButtons(productFamily);
        }
    }

    public final boolean isSingleProductFamily(ProductFamily productFamily) {
        // True only when the view is in single-product mode and the family has exactly one
        // product.
        return view != null &&
                view.isSingleProductMode() &&
                productFamily != null && CollectionUtils.size(productFamily.products) == 1;
    }


    @Override
    public final void showSingleProduct(ProductFamily productFamily) {
        if (view == null || productFamily == null || productStatus == null) {
            return;
        }

        // Binding happens once per initialized selector; repeat calls return without reselecting.
        if (view.isSizeSelectorInitialized()) {
            return;
        }

        boolean showBackToStock = productStatus.isBackToStockEnabled();

        view.bindSizeSelector(productFamily, showBackToStock);

        // Selects the first product with stock, or the first with stock 0 when back-to-stock is
        // on. Example: stocks [0, 3, 5] select index 1 with back-to-stock off and index 0 with it
        // on. If nothing matches, no size or product is selected.
        for (int i = 0; i < productFamily.products.length; i++) {
            Product product = productFamily.products[i];
            if (product.stock > 0 || (product.stock == 0 && showBackToStock)) {
                view.selectSize(i);
                updateMaxQuantity(product);
                selectProduct(product);
                break;
            }
        }

        // The selector collapses to a single size name only when there is at most one product and
        // back-to-stock is off; otherwise all options are shown.
        if (CollectionUtils.size(productFamily.products) <= 1 && !showBackToStock) {
            view.collapseSizeSelector();

            if (!CollectionUtils.isArrayEmpty(productFamily.products)) {
                view.showSingleSizeName(productFamily.products[0].name);
            }
        } else {
            view.showSizeOptions();
        }

        view.onSizeSelectorBound();
    }

    public final void updateMaxQuantity(Product product) {
        if (view != null) {
            // The quantity selector is offered only when more than one unit may be added.
            if (product.maxInCart > 1) {
                view.enableQuantitySelector();
            } else {
                view.disableQuantitySelector();
            }
        }
    }

    public final void updateDiscount(float price, float retailPrice) {
        if (view == null ||
                productStatus == null ||
                !productStatus.isDiscountDisplayed()) {
            view.hideDiscount();
        } else {
            // The discount comes from PriceFormatter.computeDiscount. Country ids 2 and 7 skip the
            // starred retail price but still show the discount.
            int discount = PriceFormatter.computeDiscount(price, retailPrice);
            int country = localeManager.getCountryId();
            if (country != 2 && country != 7) {
                view.showRetailPrice(retailPrice, "*");
            }
            view.showDiscount(discount);
        }
    }

    public final void updateWarnings(ProductFamily productFamily) {
        if (view != null) {
            // Only an entry under key 2 in the warnings map shows the warning.
            if (productFamily.warnings != null && productFamily.warnings.containsKey(2)) {
                view.showWarning(productFamily);
            } else {
                view.hideWarning();
            }
        }
    }

    public final boolean hasRetailPriceTooltip(ProductFamily productFamily) {
        return (productFamily != null && productFamily.retailPriceTooltip != null);
    }

    @Override
    public void updatePrices(float price, float retailPrice) {
        if (view != null) {
            // Order matters because later steps can overwrite view state set by earlier ones. For
            // example, updateStockCounter may hide the retail price that updateRetailPrice just
            // showed, and both updateDiscount and updateStockCounter set discount visibility, so
            // the last call decides.
            view.setPrice(price);
            updateOutOfStock(price);
            updateRetailPrice(price, retailPrice);
            updateDiscount(price, retailPrice);
            updateStockCounter(price, retailPrice);
        }
    }

    public final void updateOutOfStock(float price) {
        if (view != null) {
            // A price of exactly 0 is treated as unavailable. Whether the price stays visible then
            // depends on displayRules.isRetailPriceVisible.
            if (price == 0.0f) {
                showStockUnavailable();
            } else {
                view.showPrice();
            }
        }
    }

    public final void updateRetailPrice(float price, float retailPrice) {
        if (view != null) {
            // The retail price shows only when it is non-zero and strictly above the price.
            // Example: price 20 with retail 25 shows it; retail 20 hides it.
            if (retailPrice != 0.0f && !(retailPrice <= price)) {
                view.showRetailPrice(retailPrice, null);
                showRetailPriceTooltipLink();
            } else {
                view.hideRetailPrice();
                view.hideRetailPriceTooltip();
            }
        }
    }

    public final void updateStockCounter(float price, float retailPrice) {
        // Called from updatePrices after its view check; this method and the two it dispatches to
        // use view without checking. Discount-driven rules use updateStockLabel, others
        // updateStockDisplay.
        int discount = PriceFormatter.computeDiscount(price, retailPrice);
        if (displayRules.isDiscountDriven()) {
            updateStockLabel(retailPrice, discount);
        } else {
            updateStockDisplay(retailPrice, discount);
        }
    }

    public final void updateStockDisplay(float retailPrice, int discount) {
        // Three retail states: enabled but not visible hides only the price; enabled and visible
        // shows price, label, strikethrough and tooltip link; disabled hides all four. Discount
        // visibility is decided separately by shouldShowDiscount.
        if (displayRules.isRetailPriceEnabled() && !displayRules.isRetailPriceVisible()) {
            view.hideRetailPrice();
        } else if (displayRules.isRetailPriceEnabled()) {
            view.showRetailPrice(retailPrice, null);
            view.showRetailPriceLabel();
            view.showStrikethrough();
            showRetailPriceTooltipLink();
        } else {
            view.hideRetailPrice();
            view.hideRetailPriceLabel();
            view.hideStrikethrough();
            view.hideRetailPriceTooltip();
        }
        if (displayRules.shouldShowDiscount(discount)) {
            view.showDiscount(discount);
        } else {
            view.hideDiscount();
        }
    }

    public final void showStockUnavailable() {
        if (view != null) {
            if (displayRules.isRetailPriceVisible()) {
                view.showPrice();
            } else {
                view.hidePrice();
            }
        }
    }

    public final void updateStockLabel(float retailPrice, int discount) {

        // Retail price, label, strikethrough, tooltip and discount are shown or hidden together,
        // all decided by the discount value.
        if (displayRules.shouldShowDiscount(discount)) {
            view.showRetailPrice(retailPrice, null);
            view.showDiscount(discount);
            view.showRetailPriceLabel();
            view.showStrikethrough();
            showRetailPriceTooltipLink();
        } else {
            view.hideRetailPrice();
            view.hideDiscount();
            view.hideRetailPriceLabel();
            view.hideStrikethrough();
            view.hideRetailPriceTooltip();
        }
    }

    @Override
    public void updateQuantityPrice(int priceType, float price, float retailPrice) {
        if (view != null) {
            // A price type of 0 or a non-positive price hides the quantity price entirely.
            // Otherwise the retail part shows only when positive and above the price. Example:
            // price 10 with retail 8 hides the retail part.
            if ((priceType == 0 || price <= 0.0f)) {
                view.hideQuantityPrice();
            } else {
                view.showQuantityPriceType(priceType);
                view.showQuantityPrice(price, retailPrice);
                if (retailPrice <= 0 || retailPrice <= price) {
                    view.hideQuantityRetailPrice();
                } else {
                    view.showQuantityRetailPrice();
                }
            }
        }
    }

    public void updateStockState(ProductFamily productFamily) {
        if (this.view == null || productFamily == null || this.productStatus == null) {
            return;
        }

        // The external sale banner is decided before the product checks, so it shows even when no
        // product is resolved below.
        if (this.productStatus.isExternalOperation()) {
            this.view.showExternalSaleBanner();
        }

        if (this.view.isSizeSelectionAvailable() || isSingleProductFamily(productFamily)) {
            Product product = null;
            int position;
            // Without a size selector, or with at most one product, only a family of exactly one
            // product yields a product. Otherwise the view's selected position is used unless it
            // is -1.
            if (!this.view.hasSizeSelector() || CollectionUtils.size(productFamily.products) <= 1) {
                if (CollectionUtils.size(productFamily.products) == 1) {
                    product = productFamily.products[0];
                }
            } else {
                position = this.view.getSelectedSizePosition();
                if (position != -1) {
                    product = productFamily.products[position];
                }
            }

            if (product != null) {
                this.view.clearStockMessage();
                this.view.clearCartMessage();
                this.updateMaxQuantity(product);
                this.updateStockStatus(productFamily.stockStatus);
                // Stock 0 with a positive stockInCart and back-to-stock enabled offers the
                // back-to-stock subscription. StockCache holding the product id shows it as
                // already subscribed.
                if (product.stock == 0 && product.stockInCart > 0 && this.productStatus.isBackToStockEnabled()) {
                    if (StockCache.getInstance().contains(product.id)) {
                        this.view.showBackToStockSubscribed();
                    } else {
                        this.view.showBackToStockSubscription();
                    }
                } else if (product.stock == 0 && (product.stockInCart == 0 || !this.productStatus.isBackToStockEnabled())) {
                    // Any other stock 0 case blocks buying. A single-product family hides the
                    // indicator and disables add-to-cart, while other families show out-of-stock
                    // and disable the quantity selector. Non-zero stock enables add-to-cart.
                    if (this.isSingleProductFamily(productFamily)) {
                        this.view.hideStockIndicator();
                        this.view.disableAddToCart();
                    } else {
                        this.view.showOutOfStock();
                        this.view.disableQuantitySelector();
                    }
                } else {
                    this.view.enableAddToCart();
                }
            }
        }

    }

    public final void updateActionButtons(ProductFamily productFamily) {
        if (view == null || productFamily == null || productStatus == null) {
            return;
        }

        int position = view.getSelectedSizePosition();
        // With at most one product the size selector is hidden, and external operations also
        // collapse it.
        if (CollectionUtils.size(productFamily.products) <= 1) {
            this.view.hideSizeSelector();
            if (this.productStatus.isExternalOperation()) {
                this.view.collapseSizeSelector();
            }
        } else {
            this.view.showSizeSelector();
        }

        if (position != -1) {
            Product product = productFamily.products[position];
            // A selected product with stock 0 hides the indicator and returns before the family
            // stock status is shown.
            if (product.stock == 0) {
                this.view.hideStockIndicator();
                updateMaxQuantity(product);
                return;
            }
        }


        updateStockStatus(productFamily.stockStatus);
    }

    public final void updateDesignation(final ProductFamily productFamily) {
        if (view != null) {
            // Reads only the first product's designation, so products must have at least one
            // element.
            if (!TextUtils.isEmpty(productFamily.products[0].designation)) {
                view.showDesignation(productFamily);
            } else {
                view.hideDesignation();
            }
        }
    }

    public final void updateStockList(GetStockByProductResult result, int selectedOption) {
        // stockManager turns the stock result and the chosen max into warning codes for the view.
        List<Integer> warnings = stockManager.getCartWarnings(result, selectedOption);

        showStockWarnings(warnings);
    }

    /**
     * Decision order: stockStatus 1 gives the add-to-cart button. Otherwise, any product of the
     * family in StockCache gives the back-to-stock button. Then stockStatus 2 with back-to-stock
     * enabled gives back-to-stock or the alert button, depending on whether the family's id
     * is cached. Everything else is sold out.
     */
    public final void updateAddToCartState(ProductFamily family) {
        if (view == null || productFamily == null || productStatus == null) {
            return;
        }

        if (family.stockStatus != 1) {
            // This check comes before the status-2 test, so a cached product shows the
            // back-to-stock button even when back-to-stock is disabled.
            if (StockCache.getInstance().containsAny(family.products)) {
                view.showBackToStockButton(isSingleProductFamily(family));
            } else {
                if (family.stockStatus == 2 && productStatus.isBackToStockEnabled()) {
                    if (StockCache.getInstance().contains(family.id)) {
                        view.showBackToStockButton(isSingleProductFamily(family));
                    } else {
                        view.showStockAlertButton();
                    }

                } else {
                    view.showSoldOut(family);
                }
            }
        } else {
            view.showAddToCartButton(isSingleProductFamily(family));
        }
    }

    public final Unit onDeliveryPassLoaded(final GetOnePageProductsResult response) {
        // The cache is rewritten even when the view is gone, and only the UI step needs a view.
        // Both delivery-pass tables are cleared first, so the stored families come only from this
        // response. The Unit return fits the Kotlin callback type expected by the interactor.
        List<DeliveryPassProductFamily> deliveryPassProductFamilies = DeliveryPassProductFamily.from(response.datas);

        com.raizlabs.android.dbflow.sql.language.Delete.table(DeliveryPassProductFamily.class);
        com.raizlabs.android.dbflow.sql.language.Delete.table(DeliveryPassImageUrl.class);

        FlowManager.d(AppDatabase.class).f(wrapper -> saveDeliveryPassFamilies(deliveryPassProductFamilies, wrapper)).d();

        if (view == null) {
            return Unit.INSTANCE;
        }

        // An empty response hides loading and shows the empty, hidden delivery-pass section.
        if (CollectionUtils.isEmpty(deliveryPassProductFamilies)) {
            view.hideLoading();
            showEmptyDeliveryPass(view);
        } else {
            showDeliveryPassList(view, deliveryPassProductFamilies);
        }
        return Unit.INSTANCE;
    }

    public static void saveDeliveryPassFamilies(List<DeliveryPassProductFamily> deliveryPassProductFamilies, DatabaseWrapper wrapper) {
        // Inserts each family through the given database wrapper, one row per list element in list
        // order.
        for (DeliveryPassProductFamily family : deliveryPassProductFamilies) {
            family.insert(wrapper);
        }
    }

    public final Unit onDeliveryPassRefresh() {
        if (view != null) {
            view.refreshDeliveryPass();
        }
        return Unit.INSTANCE;
    }

    private void onCartWrapperResult(Product product, int quantity, CartWrapperResult result) throws Exception {
        handleCartWrapper(result, product, quantity);
    }

    public final void handleCartWrapper(CartWrapperResult result, Product product, int quantity) {
        // Interaction results go to handleCartOperation and legacy results to
        // addToCartWithCallback. Any other subtype reaches neither.
        if (result instanceof CartWrapperResult.Interaction) {
            handleCartOperation(((CartWrapperResult.Interaction) result).getResult());
        } else if (result instanceof CartWrapperResult.Legacy) {
            addToCartWithCallback(((CartWrapperResult.Legacy) result).getResult(), product, quantity);
        }
    }

    public final void addToCartWithCallback(GetCartResult results, Product product, int quantity) {
        if (view == null) {
            return;
        }

        // Both the global LoadingIndicator and the view's loading are hidden before the result is
        // dispatched. Cart items become a success message and warnings go to onCartAddResult.
        LoadingIndicator.hide();
        view.hideLoading();

        new CartLoadHandler()
                .onCartItems(result -> onCartItemsLoaded(product, quantity, result))
                .onWarning(result -> onCartAddResult(product, quantity, result))
                .handle(results);
    }

    private void onCartItemsLoaded(Product product, int quantity, List cartItems) throws Exception {
        view.showAddToCartSuccess(cartItems, product, quantity, productFamily, productStatus);
    }

    private void onCartAddResult(Product product, int quantity, GetCartResult.Warning result) throws Exception {
        // Warning code 17 reopens the add-to-cart dialog with the same product and quantity. Every
        // other warning is shown through CartOperationResultHandler with its details.
        if (result.getCode() == 17) {
            view.showAddToCartDialog(productStatus, productFamily, product, quantity);
        } else {
            new CartOperationResultHandler(getContext(), result.getDetails()).show();
        }
    }

    private Unit onCartInteraction(CartInteractionError error) {
        showCartError(error);
        return Unit.INSTANCE;
    }

    private Unit onOrderPipeResult(OrderPipeResult result) {
        showOrderPipeResult(result);
        return Unit.INSTANCE;
    }

    @Override
    public void onQuantitySelected(int quantity) {

        if (view == null || productFamily == null || productStatus == null) {
            return;
        }

        // Picking quantity 1 on an external operation with a single product adds it straight to
        // the cart. Any other choice records a product view and opens the quantity choice.
        if (quantity == 1 && productStatus.isExternalOperation() && CollectionUtils.size(productFamily.products) == 1) {
            addToCart(productFamily, productFamily.products[0], 1);
        } else {
            trackViewedProduct();
            if (productFamily != null) {
                view.showQuantityChoice(productFamily, productStatus);
            }
        }
    }

    @Override
    public void onVariantSelected(Integer productFamilyId, int position, int selectedQuantity) {

        if (view == null || productFamily == null || productStatus == null) {
            return;
        }

        Product selectedProduct = null;

        // productFamilyId is used as an index into productFamily.products, and -1 means no
        // product. Null falls back to the single product. Example: (null, 0, 2) on a
        // single-product family opens the dialog for product 0 with quantity 2.
        if (productFamilyId != null) {
            if (productFamilyId != -1) {
                selectedProduct = productFamily.products[productFamilyId];
            }
        } else if (isSingleProductFamily(productFamily)) {
            selectedProduct = productFamily.products[0];
        }

        if (position != -1 && selectedProduct != null) {

            view.showAddToCartDialog(productStatus, productFamily, selectedProduct, selectedQuantity);
        }
    }

    @Override
    public void onProductFamilyLoaded(ProductFamily productFamily) {
        if (productFamily == null || view == null || productStatus == null) {
            return;
        }

        // The field is set before any update because the helpers below read productFamily and
        // productStatus. products must be non-empty since index 0 is read several times.
        this.productFamily = productFamily;

        if (productFamily.products.length > 1 && view.isSizeSelectorEnabled()) {
            view.expandSizeSelector();
        }

        // Assigned directly rather than through selectProduct, so the first pass of prices uses
        // the family's own price fields.
        selectedProduct = productFamily.products[0];

        updatePrices(productFamily.price, productFamily.retailPrice);
        updateQuantityPrice(productFamily.qtPriceType, productFamily.qtPrice, productFamily.qtRetailPrice);
        showInStockNotice();
        loadDeliveryPass();
        updateEcoContribution(productFamily.products[0]);
        updateEcoTax(productFamily);
        view.bindProduct(productFamily.products[0]);
        updateDiscountTypeHandled(productStatus);
        updateWarnings(productFamily);
        updatePriceType(productFamily);

        view.bindProductFamily(productFamily, productStatus);

        updateDesignation(productFamily);
        updateProductName(productFamily);

        showDatasheet(productFamily);

        // Delivery info is shown only when isInStock accepts the family.
        if (isInStock(productFamily)) {
            view.showDeliveryInfo(productStatus);
        }

        view.onProductFamilyBound(productFamily);
    }

    public final void updateDiscountTypeHandled(ProductDetailData status) {
        // A sale type of 1034 shows the badge with true and any other non-null type with false. A
        // null sale type leaves the badge untouched.
        if (view != null && status.getSaleType() != null) {
            if (status.getSaleType().intValue() == 1034) {
                view.showSaleTypeBadge(true);
            } else {
                view.showSaleTypeBadge(false);
            }
        }
    }

    public final void updatePriceType(ProductFamily productFamily) {
        if (view != null) {
            if (productFamily.isPriceUnique()) {
                view.showUniquePrice();
            } else {
                view.showStartingFromPrice();
            }
        }
    }

    public final void updateProductName(ProductFamily productFamily) {
        // The name is shown only for a family of exactly one product with a non-empty name.
        if (view != null && CollectionUtils.size(productFamily.products) == 1 && !TextUtils.isEmpty(productFamily.products[0].name)) {
            view.showProductName(productFamily.products[0].name);

        } else {
            view.hideProductName();
        }
    }

    @Override
    public void trackViewedProduct() {
        analytics.trackProductViewed(productStatus, productFamily);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean trackScreenView() {
        // Sends a screen event for the view's context and always reports the screen as tracked.
        MixpanelTracker.with(getContext()).trackScreen();
        return true;
    }

    @Override
    public void setProductStatus(ProductDetailData productStatus) {
        this.productStatus = productStatus;
    }

    @Override
    public void showRetailPriceTooltip() {
        if (view != null && hasRetailPriceTooltip(productFamily)) {
            RetailPriceTooltip tooltip = productFamily.retailPriceTooltip;
            if (tooltip != null) {
                // The boolean tells the view whether a modal exists, and that modal is what
                // showCrossPriceModal later opens.
                view.showRetailPriceTooltip(tooltip.getDescription(), tooltip.getModal() != null);
            }
        }
    }

    @Override
    public void refreshStockState() {
        if (productFamily != null) {
            updateAddToCartState(productFamily);
        }
    }

    public void refreshViewState() {

        if (view == null || productStatus == null) {
            return;
        }

        // Quantity is reset only when sizes are selectable or the family is single-product. The
        // operation id is always pushed, and the in-stock flag only once a family is loaded.
        if (view.isSizeSelectionAvailable() || isSingleProductFamily(productFamily)) {
            view.resetQuantity();
            view.refreshQuantitySelector();
        }
        view.setOperationId(productStatus.getOperationId());
        if (productFamily != null) {
            view.setInStock(isInStock(productFamily));
        }
    }

    @Override
    public void onVariantChanged(int position) {
        if (view != null) {
            // selectProduct updates prices for the new product first, then stock state is
            // recomputed from the view's new selection. updateStockState returns early if no
            // family is loaded yet.
            Product selectedProduct = view.getProductAt(position);
            selectProduct(selectedProduct);

            updateStockState(productFamily);
            view.onProductChanged();

        }
    }

    @Override
    public void trackAddToCart(Product selectedProduct, int selectedQuantity) {
        analytics.trackAddToCart(productStatus, productFamily, selectedProduct, selectedQuantity);
    }

    @Override
    public void showPriceDetail() {
        if (view != null) {
            // Price display type 4 opens the special price detail instead of the standard one.
            if (productStatus != null && productStatus.getPriceDisplayType() == 4) {
                view.showSpecialPriceDetail();
            } else {
                view.showPriceDetail();
            }
        }
    }

    @Override
    public void onResume() {
        if (view == null || productFamily == null || productStatus == null) {
            return;
        }
        view.refreshTimer();
        analytics.trackPageResumed(productStatus, productFamily);
    }

    public void onCloseClicked() {
        analytics.trackClose();
        if (view != null) {
            view.close();
        }
    }

    @Override
    public void showOrderDetail(OrderPipeResult.Success orderResult) {
        if (view != null) {
            view.showOrderPipe(orderResult);
        }
    }

    @Override
    public void showCrossPriceModal() {
        if (view != null && hasRetailPriceTooltip(productFamily)) {
            Modal modal = productFamily.retailPriceTooltip.getModal();
            if (modal != null) {
                view.showCrossPriceModal(new CrossPriceModel(modal.getTitle(), modal.getLink(), modal.getBackLabel()));
            }
        }
    }

    @Override
    public final void addToCart(ProductFamily productFamily, Product product, int quantity) {
        if (view == null || productFamily == null || productStatus == null || product == null) {
            return;
        }

        // External operations with a destination URL open that URL with the quantity instead of
        // adding to the cart.
        if (!TextUtils.isEmpty(product.externalDestinationURL) && productStatus.isExternalOperation()) {
            view.openExternalUrl(product.externalDestinationURL, quantity);
        } else {
            view.showLoading();

            // product and quantity are captured so the result handlers can reopen dialogs or show
            // success for the same item. Failures go to onCartRequestError.
            disposables.b(cartWrapper.addToCart(new CartRequest.AddProduct(productFamily.id, product.id, quantity))
                    .J(io.reactivex.schedulers.a.b())
                    .B(AndroidSchedulers.mainThread())
                    .H(result -> onCartWrapperResult(product, quantity, result),
                            this::onCartRequestError));
        }
    }

    @Override
    public void selectProduct(Product selectedProduct) {
        // The field is updated even without a view. With a view, product must be non-null because
        // its prices are read.
        this.selectedProduct = selectedProduct;

        if (view != null) {
            updatePrices(selectedProduct.price, selectedProduct.retailPrice);
            updateQuantityPrice(selectedProduct.qtPriceType, selectedProduct.qtPrice, selectedProduct.qtRetailPrice);
            view.bindProduct(selectedProduct);
            updateEcoContribution(selectedProduct);
        }
    }

    @Override
    public final void showEngagementReassurance(OperationSettings operationSettings) {
        if (operationSettings != null && operationSettings.getShowEngagementReassurance() != null) {
            if (view != null) {
                view.showEngagementReassurance(operationSettings.getShowEngagementReassurance());
            }
        }
    }

    @Override
    public final void showPremium(Premium premium) {
        if (premium != null) {
            if (view != null) {
                view.showPremium(premium);
            }
        } else {
            // A missing premium is logged as an error only for site ids 66 and 69; other sites
            // ignore it.
            if (siteId == 66 || siteId == 69) {
                logger.log(LogLevel.Error, "Premium message is null on Examplesale", null, null);
            }
        }
    }

    @Override
    public void loadOperation(int privateSaleId, int operationId) {
        disposables.b(operationService.getOperation(privateSaleId, operationId, siteId, null)
                .J(io.reactivex.schedulers.a.b())
                .B(AndroidSchedulers.mainThread())
                .H(this::onOperationLoaded, timber.log.a::f));
    }

    private void onOperationLoaded(GetOperationResult operationInfoResult) throws Exception {
        // Without operation info, neither premium nor reassurance is updated.
        if (operationInfoResult.getOperationInfo() != null) {
            showPremium(operationInfoResult.getOperationInfo().getPremium());
            showEngagementReassurance(operationInfoResult.getOperationInfo().getSettings());
        }
    }

    @Override
    public final void loadDeliveryPass() {
        if (view == null) {
            return;
        }

        // Requires a delivery-pass country with an id other than -1; otherwise the section is
        // emptied. Cached families are read from the database before deciding.
        if (CountryManager.isDeliveryPassCountry()
                && CountryManager.getDeliveryPassId() != -1) {

            view.showInlineLoading();

            List<DeliveryPassProductFamily> cachedDeliveryPassProductFamilies = n.c().b(DeliveryPassProductFamily.class).g();

            DeliveryPassFeatureFlag deliveryPassFeatureFlag = FeatureFlagger.INSTANCE.createProxy(DeliveryPassFeatureFlag.class);

            // Members with the feature flag on always see the cache, even if it is empty. Others
            // fetch from the network only when the cache is empty, and the view must implement
            // Requestable for the cast.
            if (deliveryPassFeatureFlag.isDeliveryPassEnabled() && CountryManager.isDeliveryPassMember()) {
                showDeliveryPassList(view, cachedDeliveryPassProductFamilies);
            } else if (CollectionUtils.isEmpty(cachedDeliveryPassProductFamilies)) {
                interactor.getDeliveryPassProducts((Requestable) view, this::onDeliveryPassLoaded,
                        this::showDeliveryPassEmpty);
            } else {
                showDeliveryPassList(view, cachedDeliveryPassProductFamilies);
            }

        } else {
            showEmptyDeliveryPass(view);
        }
    }

    public final void showDeliveryPassList(V view, List<DeliveryPassProductFamily> deliveryPassProductFamilies) {
        view.hideLoading();
        // Non-members get onDeliveryPassRefresh as a refresh callback, members get null. Item
        // clicks go to onDeliveryPassItemClicked.
        view.showDeliveryPass(View.VISIBLE, deliveryPassProductFamilies, CountryManager.isDeliveryPassMember() ? null : this::onDeliveryPassRefresh, this::onDeliveryPassItemClicked);

    }

    public final Unit showDeliveryPassEmpty() {
        if (view != null) {
            showEmptyDeliveryPass(view);
        }
        return Unit.INSTANCE;
    }

    public final Unit onDeliveryPassItemClicked(DeliveryPassProductFamily deliveryPassProductFamily) {
        loadDeliveryPassProduct(deliveryPassProductFamily);
        return Unit.INSTANCE;
    }

    public final void showEmptyDeliveryPass(V view) {
        view.hideLoading();
        // The empty state hides the section, passes an empty list and registers no callbacks.
        view.showDeliveryPass(View.GONE, Collections.emptyList(), null, null);
    }

    public void loadDeliveryPassProduct(DeliveryPassProductFamily deliveryPassProductFamily) {
        if (view == null) {
            return;
        }

        view.getViewContext();

        int productFamilyId = deliveryPassProductFamily.getProductFamilyId();
        int productId = deliveryPassProductFamily.getProductId();

        view.showInlineLoading();

        // Adds one unit of the chosen family and product. Success goes to handleCartAddSuccess and
        // errors to onCartRequestError.
        disposables.b(interactor.addDeliveryPassToCart(productFamilyId, productId, 1)
                .J(io.reactivex.schedulers.a.b())
                .B(AndroidSchedulers.mainThread())
                .H(this::handleCartAddSuccess,
                        this::onCartRequestError));
    }

    public final void onCartRequestError(Throwable throwable) {
        // The global indicator is hidden first so it clears even when no view remains. Without a
        // view the error is only logged.
        LoadingIndicator.hide();

        if (view == null) {
            timber.log.a.f(throwable);
            return;
        }

        view.hideLoading();

        // errorReporter handles the error with the view's context and falls back to logError.
        errorReporter.withFallback(ProductDetailPresenter::logError).handleError(getContext(), throwable);
    }

    /**
     * Returns Unit so it fits the Kotlin function type that withFallback takes.
     */
    public static Unit logError(Throwable throwable) {
        timber.log.a.f(throwable);
        return Unit.INSTANCE;
    }

    public final void handleCartAddSuccess(GetCartResult result) {
        if (view == null) {
            return;
        }
        view.hideLoading();

        // Only the cart-detail outcome is handled, and it tells the view a delivery pass was
        // added.
        new CartLoadHandler()
                .onCartDetail(this::onCartDetailLoaded).handle(result);
    }

    private void onCartDetailLoaded(CartDetail cartDetail) throws Exception {
        view.onDeliveryPassAdded();
    }

    public final void handleCartLoadError(Throwable throwable) {
        LoadingIndicator.hide();
        // Has no view check, so getContext can pass null to errorReporter.
        errorReporter.handleError(getContext(), throwable);
    }

    public final void handleCartOperation(ResultPair<CartInteractionError, OrderPipeResult> cartOperation) {
        if (view == null) {
            return;
        }
        LoadingIndicator.hide();
        view.hideLoading();
        // The error side goes through onCartInteraction to showCartError, and the order side
        // through onOrderPipeResult to showOrderPipeResult.
        cartOperation.fold(this::onCartInteraction, this::onOrderPipeResult);
    }

    public final void showCartError(CartInteractionError error) {
        timber.log.a.f(error);
        if (view != null) {
            view.showCartError(error);
        }
    }

    public final void showOrderPipeResult(OrderPipeResult result) {
        if (view == null) {
            return;
        }

        // Only a success shows the order pipe and opens it with its data; other results change
        // nothing.
        if (result instanceof OrderPipeResult.Success) {
            OrderPipeResult.Success orderResult = (OrderPipeResult.Success) result;
            view.showOrderPipe(orderResult);
            view.openOrderPipe(orderResult.getData());
        }
    }


    @Override
    public void onDestroy() {
        // Pending interactor requests are cancelled and the reactive chains released before the
        // base presenter is torn down.
        interactor.cancelRequests();
        disposables.f();
        super.onDestroy();
    }

    @Override
    public void loadStock(final boolean fromNetwork) {
        if (view == null || productFamily == null) {
            return;
        }

        GetStockByProductFamilyCallbacks callbacks = new GetStockByProductFamilyCallbacks(getContext(), productFamily) {
            @Override
            public void onRequestSuccess(HashMap<Integer, Inventory> results, ProductFamily productFamily) {
                // A successful response without results returns before replaying the family. A
                // non-empty response replays showProductFamily with the family the callback
                // delivers.
                if (results == null) {
                    return;
                }

                if (productFamily != null) {
                    ProductDetailPresenter.this.showProductFamily(productFamily, fromNetwork);
                }
                if (ProductDetailPresenter.this.view != null) {
                    ProductDetailPresenter.this.view.hideLoading();
                }
            }

            @Override
            public void onRequestError() {
                if (ProductDetailPresenter.this.view != null) {
                    ProductDetailPresenter.this.view.hideLoading();
                }
            }
        };

        // Already-loaded content gets an inline spinner, a first load gets the full loading state,
        // and both callbacks hide it.
        if (view.isContentLoaded()) {
            view.showInlineLoading();
        } else {
            view.showLoading();
        }

        interactor.getStockByProductFamily(productFamily, callbacks);
    }

    @Override
    public void refreshFamily(ProductFamily productFamily) {
        if (view != null) {
            // Buttons are reset before updateAddToCartState picks which single button to show.
            view.resetButtons();
            updateAddToCartState(productFamily);
        }
    }

    @Override
    public final void showInStockNotice() {
        if (view != null && productStatus != null && productFamily != null && isInStock(productFamily)) {
            view.showInStockNotice(productStatus.getAvailabilityInfo());
        }
    }

    @Override
    public void onPageDismissed() {
        analytics.trackPageDismissed();

        if (view != null) {
            view.dismiss();
        }
    }

    public Context getContext() {
        // Returns null when no view is attached, and the error handlers and cart result handler
        // pass it on unchanged.
        return view != null ? view.getViewContext() : null;
    }

}
