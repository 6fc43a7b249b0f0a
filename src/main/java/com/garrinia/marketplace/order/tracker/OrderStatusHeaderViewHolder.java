/*
 * Binds the top row of the tracker list: a coloured status bubble, a countdown of days left, the
 * product status title, the delivery dates and the delivery address name. All views are looked up
 * once in the constructor. bind then picks what to show from the StatusHeader and from the
 * product's status and repayment status strings. It hides optional text rows that have no content.
 */
package com.garrinia.marketplace.order.tracker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.marketplace.R;
import com.garrinia.utils.ResourceProvider;

/**
 * Tracker header view
 */
public class OrderStatusHeaderViewHolder extends RecyclerView.ViewHolder {

    public View daysLeftLayout;
    public TextView daysLeftView;
    public TextView daysLeftLabel;
    public View daysLeftDivider;
    public View lateDeliveryMessage;

    public TextView productStatusView;
    public TextView deliveryDatesView;
    public TextView deliveryAddressNameView;
    public View statusLayout;
    public ImageView statusImage;

    public final Context context;
    /**
     * Used only to load the singular or plural countdown label.
     */
    public final ResourceProvider stringResolver;

    public OrderStatusHeaderViewHolder(View itemView, ResourceProvider stringResolver) {
        super(itemView);
        this.context = itemView.getContext();
        this.stringResolver = stringResolver;

        bindViews();
    }

    public final void bindViews() {
        daysLeftLayout = itemView.findViewById(R.id.order_status_days_left_layout);
        statusImage = itemView.findViewById(R.id.order_status_image);
        daysLeftView = itemView.findViewById(R.id.order_status_days_left);
        daysLeftDivider = itemView.findViewById(R.id.order_status_days_left_divider);
        daysLeftLabel = itemView.findViewById(R.id.order_status_days_left_label);
        productStatusView = itemView.findViewById(R.id.order_product_status);
        deliveryDatesView = itemView.findViewById(R.id.order_status_delivery_dates);
        deliveryAddressNameView = itemView.findViewById(R.id.order_status_delivery_address_name);
        statusLayout = itemView.findViewById(R.id.order_status_layout);
        lateDeliveryMessage = itemView.findViewById(R.id.order_status_late_delivery_message);
    }

    /**
     * Cases are checked in order. A "complete" repayment status hides the whole countdown.
     * Otherwise status "100" hides the number and its label and shows the delivery icon instead.
     * Otherwise a negative daysLeft hides the countdown and, when the bubble is the orange one,
     * shows the late-delivery message. Only a daysLeft of zero or more is written out; for
     * example, 3 shows "3" with the plural label.
     */
    public void bind(StatusHeader statusHeader, String status, String repaymentStatus) {
        // The bubble background is set first because the negative-days branch compares against it
        // to decide on the late message.
        statusLayout.setBackgroundResource(statusHeader.imageRes);

        if ("complete".equals(repaymentStatus)) {
            daysLeftLayout.setVisibility(View.GONE);
            daysLeftDivider.setVisibility(View.GONE);
        } else if ("100".equals(status)) {
            daysLeftView.setVisibility(View.GONE);
            daysLeftLabel.setVisibility(View.GONE);
            statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_care_statut_delivery));
            statusImage.setVisibility(View.VISIBLE);
        } else {
            if (statusHeader.daysLeft < 0) {
                daysLeftLayout.setVisibility(View.GONE);
                daysLeftDivider.setVisibility(View.GONE);
                if (statusHeader.imageRes == R.drawable.bg_bulle_orange) {
                    lateDeliveryMessage.setVisibility(View.VISIBLE);
                }
            } else {
                daysLeftView.setText(String.valueOf(statusHeader.daysLeft));
                // Only values above one get the plural text, so both 0 and 1 use the singular
                // label.
                int daysLeftStringId = (statusHeader.daysLeft > 1) ? R.string.mobile_marketplace_orders_tracker_countdown_many_text
                                                            : R.string.mobile_marketplace_orders_tracker_countdown_one_text;
                daysLeftLabel.setText(stringResolver.getString(daysLeftStringId));
            }
        }
        productStatusView.setText(statusHeader.title);
        bindDeliveryDates(statusHeader.deliveryDates);
        bindAddressName(statusHeader.deliveryAddressName);
    }

    /**
     * An empty or null name hides the row rather than showing blank text.
     */
    public final void bindAddressName(String addressName) {
        if (!TextUtils.isEmpty(addressName)) {
            deliveryAddressNameView.setText(addressName);
        } else {
            deliveryAddressNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the address name: empty or null dates hide the row.
     */
    public final void bindDeliveryDates(String deliveryDates) {
        if (!TextUtils.isEmpty(deliveryDates)) {
            deliveryDatesView.setText(deliveryDates);
        } else {
            deliveryDatesView.setVisibility(View.GONE);
        }
    }
}
