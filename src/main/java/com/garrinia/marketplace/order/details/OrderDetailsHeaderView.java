/*
 * Builds the header of the order details screen. render inflates the header layout, places it
 * first in the given container, binds its views and fills the merchant, date, order number, total
 * and delivery fee texts. bindAmounts then decides which money rows appear. Cancelled and refunded
 * amounts show only when above zero. The amount paid row and its dividers show only when at least
 * one of those two is shown. All prices go through the shared PriceFormatter and all fixed texts
 * through the ResourceProvider.
 */
package com.garrinia.marketplace.order.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornero.vpcore.imageloader.dornero.ImageLoadRequest;
import com.garrinia.core.utils.DateFormatter;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.utils.media.MediaImageLoader;
import com.garrinia.ws.result.orders.OrderDetailsResult;

import java.util.Locale;

public class OrderDetailsHeaderView {

    public final Context context;
    public final ResourceProvider resourceProvider;
    public final PriceFormatter priceFormatter;

    public ImageView coverImageView;
    public TextView merchantNameView;
    public TextView myOrderMerchantView;
    public TextView dateView;
    public TextView numberView;
    public TextView totalCostView;
    public TextView deliveryFeesView;

    public View moreDetailsDivider;
    public View amountPaidDivider;

    public View refundedAmountLabel;
    public TextView refundedAmountView;

    public View cancelledProductsLabel;
    public TextView cancelledProductsAmountView;

    public View amountPaidLabel;
    public TextView amountPaidView;

    public OrderDetailsHeaderView(Context context, ResourceProvider resourceProvider, PriceFormatter priceFormatter) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.priceFormatter = priceFormatter;
    }

    public final void bindViews(View containerView) {
        coverImageView = containerView.findViewById(R.id.order_details_cover_image);
        merchantNameView = containerView.findViewById(R.id.order_details_merchant_name);
        myOrderMerchantView = containerView.findViewById(R.id.my_order_merchant);
        dateView = containerView.findViewById(R.id.order_details_date);
        numberView = containerView.findViewById(R.id.order_details_number);
        totalCostView = containerView.findViewById(R.id.order_details_total_cost);
        deliveryFeesView = containerView.findViewById(R.id.order_details_delivery_fees);
        moreDetailsDivider = containerView.findViewById(R.id.order_details_more_details_divider);
        cancelledProductsLabel = containerView.findViewById(R.id.order_details_cancelled_products_label);
        cancelledProductsAmountView = containerView.findViewById(R.id.order_details_cancelled_products_amount);
        refundedAmountLabel = containerView.findViewById(R.id.order_details_refunded_amount_label);
        refundedAmountView = containerView.findViewById(R.id.order_details_refunded_amount);
        amountPaidDivider = containerView.findViewById(R.id.order_details_amount_paid_divider);
        amountPaidLabel = containerView.findViewById(R.id.order_details_amount_paid_label);
        amountPaidView = containerView.findViewById(R.id.order_details_amount_paid);
    }

    public void render(OrderDetailsResult orderDetails, ViewGroup parentContainer) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The header is inflated without attaching and then added at index 0, so it sits before
        // any children the container already holds, including a footer appended earlier.
        final View headerView = inflater.inflate(R.layout.view_mkt_order_details_header, parentContainer, false);
        parentContainer.addView(headerView, 0);
        bindViews(headerView);

        loadCoverImage(orderDetails.coverImage);
        merchantNameView.setText(orderDetails.merchantName);
        // Uppercased with Locale.ROOT so the result does not depend on the device language. A null
        // name becomes an empty string inside the title.
        String merchantName = orderDetails.merchantName != null ? orderDetails.merchantName.toUpperCase(Locale.ROOT) : "";
        myOrderMerchantView.setText(resourceProvider.getFormattedString(R.string.mobile_marketplace_orders_my_order_title, merchantName));
        dateView.setText(formatDate(orderDetails.creationDate));
        numberView.setText(resourceProvider.getFormattedString(R.string.mobile_marketplace_orders_order_number_text, orderDetails.orderNumber));
        // Amounts are converted with floatValue before formatting, so the printed value carries
        // float precision.
        totalCostView.setText(priceFormatter.format(orderDetails.orderAmount.floatValue()));
        deliveryFeesView.setText(priceFormatter.format(orderDetails.estimatedShippingCost.floatValue()));

        bindAmounts(orderDetails);
    }

    public final String formatDate(String isoDateString) {
        // The pattern gives the full weekday name, a two-digit day, the full month name and a
        // four-digit year. That text is then placed into the localized date sentence.
        String formattedDate = DateFormatter.format(isoDateString, "EEEE dd MMMM yyyy");
        return resourceProvider.getFormattedString(R.string.mobile_marketplace_orders_date_text, formattedDate);
    }

    public final void bindAmounts(OrderDetailsResult order) {
        // bindRefund is still evaluated when a cancellation is shown, so the refund row is always
        // either filled or hidden. For example, cancelled 0 and refunded 12.5 hide the cancelled
        // row, show the refund and keep the amount paid row, while 0 and 0 hide all three.
        boolean anyAmountDisplayed = bindCancellation(order.amountCancellation.floatValue());
        anyAmountDisplayed |= bindRefund(order.amountRepayment.floatValue());
        showAmountPaid(order.amountPaid.floatValue(), anyAmountDisplayed);
    }

    public final boolean bindCancellation(double amountCancelled) {
        // Zero and negative amounts both hide the row. The float from bindAmounts is widened to
        // double here.
        if (amountCancelled > 0) {
            cancelledProductsAmountView.setText(priceFormatter.format(amountCancelled));
        } else {
            hideCancelledProducts();
        }

        return amountCancelled > 0;
    }

    public final boolean bindRefund(double amountRefunded) {
        if (amountRefunded > 0) {
            refundedAmountView.setText(priceFormatter.format(amountRefunded));
        } else {
            hideRefundedAmount();
        }

        return amountRefunded > 0;
    }

    public final void loadCoverImage(String coverImageUrl) {
        // A null URL skips loading and leaves the image view as the layout set it.
        if (coverImageUrl != null) {
            MediaImageLoader.load(coverImageView, coverImageUrl, OrderDetailsHeaderView::withoutPlaceholder);
        }
    }

    public final void hideCancelledProducts() {
        cancelledProductsLabel.setVisibility(View.GONE);
        cancelledProductsAmountView.setVisibility(View.GONE);
    }

    public final void hideRefundedAmount() {
        refundedAmountLabel.setVisibility(View.GONE);
        refundedAmountView.setVisibility(View.GONE);
    }

    public final void hideAmountPaid() {
        amountPaidLabel.setVisibility(View.GONE);
        amountPaidView.setVisibility(View.GONE);
        // Both dividers belong to the amount paid block and are hidden with it.
        moreDetailsDivider.setVisibility(View.GONE);
        amountPaidDivider.setVisibility(View.GONE);
    }

    public final void showAmountPaid(double amountPaid, boolean shouldShow) {
        if (shouldShow) {
            amountPaidView.setText(priceFormatter.format(amountPaid));
        } else {
            hideAmountPaid();
        }
    }

    // Loads the cover with no placeholder drawable
    public static ImageLoadRequest withoutPlaceholder(ImageLoadRequest request) {
        // Mutates the request it receives and returns that same object, matching its use as a
        // method reference in loadCoverImage.
        request.setPlaceholder(0);
        return request;
    }
}
