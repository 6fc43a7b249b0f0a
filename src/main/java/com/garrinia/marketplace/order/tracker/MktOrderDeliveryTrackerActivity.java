/*
 * Shows the delivery timeline for one product of a marketplace order. createIntent packs the order
 * details and the product into the launching Intent, and onCreate reads them back. It then titles
 * the toolbar with the merchant name and fills a RecyclerView with a TrackerStepAdapter, whose
 * header and steps come from the injected OrderTrackerBuilder. The activity passes itself to the
 * adapter as the tracking listener, so a tap on a step's parcel box comes back here and is logged
 * as an analytics action, alongside the page-view event.
 */
package com.garrinia.marketplace.order.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.core.utils.DeviceUtils;
import com.garrinia.features.base.ToolbarBaseActivity;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.injection.MarketplaceComponentProvider;
import com.garrinia.marketplace.utils.MktTrackingEvent;
import com.garrinia.ws.result.orders.OrderDetailsResult;
import com.garrinia.ws.result.orders.OrderProduct;

import javax.inject.Inject;

/**
 * Track an order delivery step
 */
public class MktOrderDeliveryTrackerActivity extends ToolbarBaseActivity implements StepViewHolder.PackageTrackingListener {

    public static final String PACKAGE_NAME = MktOrderDeliveryTrackerActivity.class.getPackage().getName();
    /**
     * Keys are prefixed with the package name so they cannot clash with other extras in the same
     * Intent.
     */
    public static final String EXTRA_ORDER_DETAILS = PACKAGE_NAME + ":ARG_ORDER_DETAILS";
    public static final String EXTRA_ORDER_PRODUCT = PACKAGE_NAME + ":ARG_ORDER_PRODUCT";

    public static Intent createIntent(Context context, OrderDetailsResult orderDetails, OrderProduct orderProduct) {
        Intent intent = new Intent(context, MktOrderDeliveryTrackerActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAILS, orderDetails);
        intent.putExtra(EXTRA_ORDER_PRODUCT, orderProduct);
        return intent;
    }

    /**
     * Set by inject(); onCreate needs it to derive both the header status and the list of steps.
     */
    @Inject
    public OrderTrackerBuilder stepsBuilder;

    public OrderDetailsResult orderDetails;
    public OrderProduct orderProduct;

    @Override
    public void inject() {
        MarketplaceComponentProvider.requireComponent().injectOrderDeliveryTracker(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mkt_order_status_tracker);

        // Must run before the toolbar title and the adapter are set up, since both read
        // orderDetails and orderProduct.
        readArguments();

        setupToolbar();
        setToolbarTitle(orderDetails.merchantName);

        if (DeviceUtils.isTablet(this)) {
            applyTabletLayout();
        }

        RecyclerView recyclerView = findViewById(R.id.order_status_tracker_list);
        // The activity itself is the PackageTrackingListener handed down to every step holder,
        // which routes parcel-tracker taps to onTrackingFollowed.
        TrackerStepAdapter adapter = new TrackerStepAdapter(orderProduct, stepsBuilder.statusFor(orderProduct),
                                                            stepsBuilder.buildSteps(orderProduct, orderDetails),
                                                            this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public final void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            orderDetails = intent.getParcelableExtra(EXTRA_ORDER_DETAILS);
            orderProduct = intent.getParcelableExtra(EXTRA_ORDER_PRODUCT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up button behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void trackScreen() {
        trackAction("Page view");
    }

    /**
     * Every event carries the order's creation date, its id and the product, plus the given action
     * name, so trackScreen and onTrackingFollowed differ only in that name.
     */
    public final void trackAction(String action) {
        MktTrackingEvent.actionEvent("Track Order Marketplace")
                .orderProperties(orderDetails.creationDate, orderDetails.orderId, orderProduct)
                .withProperty("Action", action)
                .send(this);
    }

    @Override
    public void onTrackingFollowed() {
        trackAction("Following my order");

    }
}
