/*
 * Renders one ordered product as a RecyclerView row. The constructor binds the row's views and
 * installs a click listener on the whole row. bind fills image, names, model, quantity, line
 * total, status and delivery dates from an OrderProduct, and stores the product so a later click
 * reports it to the OrderStatusClickListener. OrderStatusHelper chooses the status text, its
 * colour and whether delivery dates show, from the status, return and repayment values. Because
 * holders are reused, status text and date visibility are set or cleared on every bind.
 */
package com.garrinia.marketplace.order.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.utils.media.ImageLoader2;
import com.garrinia.core.utils.DateFormatter;
import com.garrinia.features.orders.OrderStatusHelper;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.result.orders.OrderProduct;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final ResourceProvider resourceProvider;
    public final PriceFormatter priceFormatter;
    public final OrderStatusClickListener listener;
    public ImageView imageView;
    public TextView labelView;
    public TextView secondaryLabelView;
    public TextView modelView;
    public TextView quantityView;
    public TextView priceView;
    public TextView statusView;
    public View deliveryDatesView;
    public TextView deliveryLabelView;
    public TextView deliveryMinDateView;
    public TextView deliveryMaxDateView;
    /**
     * The product last passed to bind. It is null before the first bind, in which case a click
     * passes null and the activity ignores it.
     */
    public OrderProduct product;

    public ProductViewHolder(View itemView, ResourceProvider resourceProvider, PriceFormatter priceFormatter, OrderStatusClickListener listener) {
        super(itemView);

        context = itemView.getContext();
        this.resourceProvider = resourceProvider;
        this.priceFormatter = priceFormatter;
        this.listener = listener;

        bindViews();
    }

    public final void bindViews() {
        imageView = itemView.findViewById(R.id.order_product_image);
        labelView = itemView.findViewById(R.id.order_product_label);
        secondaryLabelView = itemView.findViewById(R.id.order_product_secondary_label);
        modelView = itemView.findViewById(R.id.order_product_model);
        quantityView = itemView.findViewById(R.id.order_product_quantity);
        priceView = itemView.findViewById(R.id.order_product_vp_price);
        statusView = itemView.findViewById(R.id.order_product_status);
        deliveryLabelView = itemView.findViewById(R.id.order_product_delivery_label);
        deliveryMinDateView = itemView.findViewById(R.id.order_product_delivery_min_date);
        deliveryMaxDateView = itemView.findViewById(R.id.order_product_delivery_max_date);
        deliveryDatesView = itemView.findViewById(R.id.order_product_delivery_dates);

        itemView.setOnClickListener(v -> handleItemClick(v));
    }

    private void handleItemClick(View view) {
        onItemClick();
    }

    public void onItemClick() {
        // A null listener turns row clicks into no-ops.
        if (listener != null) {
            listener.onOrderStatusClick(product);
        }
    }

    public void bind(OrderProduct product) {
        this.product = product;
        ImageLoader2.load(imageView, product.imageUrl);
        labelView.setText(product.name);
        secondaryLabelView.setText(product.subName);
        modelView.setText(product.modelName);
        quantityView.setText(resourceProvider.getFormattedString(R.string.mobile_marketplace_orders_article_quantity, product.quantity));
        // The price shown is the line total rather than the unit price; see computeTotal.
        priceView.setText(formatTotal(product.unitPrice, product.quantity));

        bindStatus(product);
    }

    public final void bindStatus(OrderProduct product) {
        final String orderStatus = product.status;
        final int statusLabelId = OrderStatusHelper.getStatusLabel(orderStatus, product.returnStatus, product.repaymentStatus);
        // A label id of 0 means there is no label for this status combination, and statusView is
        // then cleared.
        if (statusLabelId != 0) {
            // The colour is looked up only when a label exists, and is resolved against this row's
            // context.
            final int statusColorId = OrderStatusHelper.getStatusColor(orderStatus, product.returnStatus, product.repaymentStatus);
            statusView.setText(resourceProvider.getString(statusLabelId));
            statusView.setTextColor(ContextCompat.getColor(context, statusColorId));
        } else {
            // Clears text left over from a previously bound product, since holders are recycled.
            statusView.setText(null);
        }

        // carrierType is checked for null first because switching on a null String in
        // getDeliveryLabel would throw NullPointerException.
        if (product.carrierType != null && OrderStatusHelper.shouldShowDeliveryDates(orderStatus, product.repaymentStatus)) {
            String deliveryLabel = getDeliveryLabel(product.carrierType);
            showDeliveryDates(deliveryLabel, product.estimatedDeliveryDateMin, product.estimatedDeliveryDateMax);
        } else {
            hideDeliveryDates();
        }
    }

    @NonNull
    public final String getDeliveryLabel(String carrierType) {
        switch (carrierType) {
            case "home":
                return resourceProvider.getString(R.string.mobile_marketplace_orders_orders_home_delivery_date);
            case "relayPoint":
                return resourceProvider.getString(R.string.mobile_marketplace_orders_orders_delivery_date);
            // Any other carrier type, for example "locker", yields an empty label, and
            // showDeliveryDates then hides the dates.
            default:
                return "";
        }
    }

    public final void showDeliveryDates(String label, String minDate, String maxDate) {
        // Label, min date and max date must all be non-empty; if any one is missing, the whole
        // block is hidden.
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(minDate) && !TextUtils.isEmpty(maxDate)) {
            deliveryLabelView.setText(label);
            deliveryMinDateView.setText(formatDayMonth(minDate));
            deliveryMaxDateView.setText(formatDayMonth(maxDate));
            // Visibility is set back to VISIBLE because a recycled holder may have hidden the
            // block for an earlier product.
            deliveryDatesView.setVisibility(View.VISIBLE);
        } else {
            hideDeliveryDates();
        }
    }

    public final void hideDeliveryDates() {
        deliveryDatesView.setVisibility(View.GONE);
    }

    public final String formatTotal(float unitPrice, int quantity) {
        return priceFormatter.format(computeTotal(unitPrice, quantity));
    }

    public final float computeTotal(float unitPrice, int quantity) {
        // Float multiplication: a unit price of 12.5 and a quantity of 3 give 37.5, and a quantity
        // of 0 gives 0.
        return unitPrice * quantity;
    }


    public final String formatDayMonth(String input) {
        // The pattern gives the full weekday name followed by a two-digit day and month separated
        // by a slash.
        return DateFormatter.format(input, "EEEE dd/MM");
    }

    public interface OrderStatusClickListener {
        void onOrderStatusClick(OrderProduct orderProduct);
    }
}
