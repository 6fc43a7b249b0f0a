/*
 * Shows one marketplace order. The activity reads the order id and merchant name from the route
 * parameter, attaches itself to the injected presenter and asks it to load the order. The
 * presenter then calls back through the contract methods. When the details arrive,
 * showOrderDetails keeps the result, fills the product list, puts a header above and a footer
 * below it in the details container, and sends a view tracking event. Footer and product clicks
 * come back here and are forwarded to the presenter, which answers with invoice, loading and
 * delivery tracker callbacks.
 */
package com.garrinia.marketplace.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dornero.router.features.checkout.help.HelpSelectorOrigin;
import com.dornero.router.features.checkout.help.HelpSelectorParams;
import com.dornero.router.features.marketplace.MktOrderDetailsParameter;
import com.dornero.vpcore.route.RouteBundles;
import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.core.utils.DeviceUtils;
import com.garrinia.core.utils.UrlOpener;
import com.garrinia.features.base.ToolbarBaseActivity;
import com.garrinia.features.shared.LoadingIndicator;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.injection.MarketplaceComponentProvider;
import com.garrinia.marketplace.order.tracker.MktOrderDeliveryTrackerActivity;
import com.garrinia.marketplace.utils.MktToast;
import com.garrinia.marketplace.utils.MktTrackingEvent;
import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.router.intentbuilder.HelpIntentFactory;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.result.orders.OrderDetailsResult;
import com.garrinia.ws.result.orders.OrderProduct;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class MktOrderDetailsActivity extends ToolbarBaseActivity
        implements OrderDetailsContract.View, ProductViewHolder.OrderStatusClickListener, OrderDetailsFooterView.InvoiceClickListener {

    /**
     * Extra keys carry this package name as a prefix, e.g.
     * "com.garrinia.marketplace.order.details:ARG_ORDER_ID", which keeps them apart from other
     * extras.
     */
    public static final String PACKAGE_NAME = MktOrderDetailsActivity.class.getPackage().getName();
    public static final String EXTRA_ORDER_ID = PACKAGE_NAME + ":ARG_ORDER_ID";
    public static final String EXTRA_MERCHANT_NAME = PACKAGE_NAME + ":ARG_MERCHANT_NAME";

    @Inject
    public OrderDetailsPresenter presenter;
    @Inject
    public ResourceProvider resourceProvider;
    @Inject
    public PriceFormatter priceFormatter;
    @Inject
    public HelpIntentFactory intentBuilder;
    /**
     * Site identifier supplied by injection and sent with the order detail view event.
     */
    @Inject
    public int siteId;

    /**
     * Created only in showOrderDetails. The invoice callbacks below use it, and they are reached
     * from the footer's own invoice button, so they run after it exists.
     */
    public OrderDetailsFooterView footerView;
    public FrameLayout detailsLayout;
    public RecyclerView recyclerView;
    public ViewGroup detailsContainer;
    /**
     * Boxed id taken from the route parameter. It is unboxed when passed to
     * presenter.loadOrderDetails, which starts no request for ids below 0.
     */
    public Long orderId;
    public String merchantName;
    /**
     * Last result passed to showOrderDetails, read by the delivery tracker intent and the view
     * tracking event; it is null until the first load succeeds.
     */
    public OrderDetailsResult orderDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mkt_order_details);

        // Views are bound and extras read before setupViews, which needs merchantName for the
        // toolbar title, and before loading, which needs orderId.
        bindViews();
        readIntentExtras();
        setupViews();

        if (DeviceUtils.isTablet(this)) {
            applyTabletLayout();
        }

        // The view is attached before the load starts, so the presenter's view checks pass and its
        // loading and result callbacks reach this activity.
        presenter.attachView(this);
        presenter.loadOrderDetails(orderId);
    }

    public final void bindViews() {
        detailsLayout = findViewById(R.id.order_details_layout);
        detailsContainer = findViewById(R.id.order_details_container);
        recyclerView = findViewById(R.id.order_details_recycler_view);
    }

    public final void readIntentExtras() {
        final MktOrderDetailsParameter route = (MktOrderDetailsParameter) RouteBundles.getParameter(getIntent());
        orderId = route.getOrderId();
        merchantName = route.getMerchantName();
    }

    public final void setupViews() {
        setupToolbar();
        setToolbarTitle(merchantName);
        showHomeAsUp();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_orders, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy leaves the presenter without a view, so any callbacks
        // after this point skip their view calls.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void inject() {
        // The module holds the activity only through a WeakReference, so objects built from this
        // component do not keep a strong reference to it.
        MarketplaceComponentProvider.requireComponent()
                .orderDetailsComponent(new OrderDetailsModule(new WeakReference<>(this)))
                .inject(this);
    }

    @Override
    public void showLoading(boolean shouldShow) {
        if (shouldShow) {
            LoadingIndicator.show(this);
        } else {
            LoadingIndicator.hide();
        }
    }

    @Override
    public void disableInvoiceButton() {
        footerView.showInvoiceRequested();
    }

    @Override
    public void trackInvoiceRequest() {
        MktTrackingEvent.actionEvent("My orders marketplace request")
                .send(this);
    }

    @Override
    public void showInvoice(String invoiceUrl) {
        // A null or empty URL opens nothing, since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(invoiceUrl)) {
            openInvoice(invoiceUrl);
        }
    }

    @Override
    public void showInvoiceSent() {
        showToast(R.string.mobile_marketplace_orders_invoice_sent_title);
        // After the toast the button stays disabled, showing the requested label.
        footerView.showInvoiceRequested();
    }

    @Override
    public void enableInvoiceButton() {
        footerView.showInvoiceAvailable();
    }

    @Override
    public void showInvoiceDownloading() {
        showToast(R.string.mobile_marketplace_orders_invoice_downloading_title);
    }

    @Override
    public void onInvoiceClicked(String orderId) {
        // The footer passes whatever order id the result carried, and a null id starts no request.
        if (orderId != null) {
            presenter.requestInvoice(orderId);
        }
    }

    @Override
    public void openDeliveryTracker(OrderProduct orderProduct) {
        final Intent intent = MktOrderDeliveryTrackerActivity.createIntent(this, orderDetails, orderProduct);
        startActivity(intent);
    }

    @Override
    public void onHelpClicked() {
        openHelp();
    }

    @Override
    public void showOrderDetails(OrderDetailsResult resultDetails) {
        orderDetails = resultDetails;

        // Removes the layout's foreground drawable now that content is being bound.
        detailsLayout.setForeground(null);
        recyclerView.setAdapter(new OrderProductAdapter(resultDetails.productList, this));
        // The header inserts itself at index 0 of detailsContainer while the footer is appended,
        // so the header ends up first and the footer last.
        new OrderDetailsHeaderView(this, resourceProvider, priceFormatter)
                .render(resultDetails, detailsContainer);
        footerView = new OrderDetailsFooterView(this, resourceProvider, this);
        footerView.render(resultDetails, detailsContainer);

        // Runs after orderDetails is set, because the event reads the order's products, date and
        // id from that field.
        trackOrderDetailsView();
    }

    @Override
    public void onOrderStatusClick(OrderProduct orderProduct) {
        // A null product from a row that was never bound is ignored. Otherwise the presenter calls
        // openDeliveryTracker back.
        if (orderProduct != null) {
            presenter.requestDeliveryTracker(orderDetails, orderProduct);
        }
    }

    public final void openInvoice(String invoiceUrl) {
        MktTrackingEvent.actionEvent("My orders marketplace invoice")
                .send(this);
        UrlOpener.open(invoiceUrl, this);
    }

    public final void openHelp() {
        startActivity(intentBuilder.create(this, new HelpSelectorParams(HelpSelectorOrigin.MARKETPLACE_ORDER_DETAIL, null, false, false)));
    }

    public final void showToast(@StringRes int messageId) {
        MktToast.make(this, com.garrinia.R.layout.toast_mkt_invoice_requested, messageId)
                .show();
    }

    public void trackOrderDetailsView() {
        if (orderDetails != null) {
            // Mono product means exactly one line item. For example, a list of 3 products sends
            // "Nombre de produits" 3, "Mono produit" false and a null product to orderProperties,
            // while a list of 1 sends that single product.
            final boolean isOrderMonoProduct = CollectionUtils.size(orderDetails.productList) == 1;
            final OrderProduct orderProduct = isOrderMonoProduct ? orderDetails.productList.get(0) : null;
            MktTrackingEvent.viewEvent("View Order Detail Page")
                    .orderProperties(orderDetails.creationDate, orderDetails.orderId, orderProduct)
                    .pageName("Order detail")
                    .property("Nombre de produits", CollectionUtils.size(orderDetails.productList))
                    .property("Mono produit", isOrderMonoProduct)
                    .property("Site ID", siteId)
                    .send(this);
        }
    }

    public int getToolbarType() {
        return 2;
    }
}
