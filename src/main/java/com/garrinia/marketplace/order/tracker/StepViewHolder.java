/*
 * Binds one step of the delivery timeline. Each step has a date or icon in a bubble, the step
 * title, and connector lines to its neighbours; the current step alone may also show a detail text
 * and a parcel-tracking box. Each holder is built knowing the step count and the current step
 * index. bind receives the step's index without the header offset, so past, current and future
 * steps are styled by comparing that index. Tapping the parcel box reports through
 * PackageTrackingListener and then opens the product's tracking URL, both taken from the latest
 * bind.
 */
package com.garrinia.marketplace.order.tracker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornero.kawaui.utils.ContextThemeKt;
import com.garrinia.core.utils.DateFormatter;
import com.garrinia.marketplace.R;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.utils.StoreNavigator;
import com.garrinia.ws.result.orders.OrderProduct;

/**
 * Status step view
 */
public class StepViewHolder extends RecyclerView.ViewHolder {

    /**
     * Implemented by the activity to log that the user followed the parcel tracking link.
     */
    public interface PackageTrackingListener {
        void onTrackingFollowed();
    }

    public TextView dateView;
    public ImageView imageView;
    public TextView messageView;
    public View parcelTrackerView;
    public View parcelBottomDivider;
    public View parcelIndexView;
    public TextView parcelSerialView;
    public TextView parcelExpeditionDateView;
    public View parcelContentsView;
    public TextView detailInfoView;
    public View detailInfoConnectors;
    public View detailInfoBottomConnector;
    public View connectorUp;
    public View connectorDown;
    public View inbetweenConnector;

    public final ResourceProvider stringResolver;
    public final Context context;
    public final int stepCount;
    /**
     * Index of the step styled as current; lower indexes are past and higher ones are future. The
     * adapter passes the list size when no step has a description, and then every step counts as
     * past.
     */
    public final int currentStep;
    public final int timelineColor;
    public final int timelineBackground;
    /**
     * The message text colours as inflated, kept so bind can undo the highlight a reused holder
     * may still carry.
     */
    private final ColorStateList defaultMessageColors;
    @Nullable
    public OrderProduct orderProduct;
    @Nullable
    public PackageTrackingListener listener;

    public StepViewHolder(View itemView, ResourceProvider stringResolver, int stepCount, int currentStep) {
        super(itemView);
        this.context = itemView.getContext();
        this.stringResolver = stringResolver;
        this.stepCount = stepCount;
        this.currentStep = currentStep;

        timelineColor = ContextThemeKt.getPrimaryColor(itemView.getContext());
        timelineBackground = ContextThemeKt
                .resolveThemeResourceId(itemView.getContext(), R.attr.mkpTimelineBgPostSales);

        bindViews();
        // Needs messageView, so it can only be read after bindViews has run.
        defaultMessageColors = messageView.getTextColors();
    }

    public final void bindViews() {
        messageView = itemView.findViewById(R.id.order_status_step_message);
        detailInfoView = itemView.findViewById(R.id.order_status_step_detail_info);
        detailInfoConnectors = itemView.findViewById(R.id.order_status_step_connectors_detail_info);
        detailInfoBottomConnector = itemView.findViewById(R.id.order_status_step_connector_detail_info_bottom);
        connectorUp = itemView.findViewById(R.id.order_status_step_connector_up);
        connectorDown = itemView.findViewById(R.id.order_status_step_connector_down);
        parcelTrackerView = itemView.findViewById(R.id.view_parcel_tracker);
        parcelSerialView = itemView.findViewById(R.id.parcel_tracker_serial);
        parcelExpeditionDateView = itemView.findViewById(R.id.parcel_tracker_expedition_date);
        parcelContentsView = itemView.findViewById(R.id.parcel_tracker_contents);
        parcelBottomDivider = itemView.findViewById(R.id.parcel_tracker_bottom_divider);
        parcelIndexView = itemView.findViewById(R.id.parcel_tracker_index);
        dateView = itemView.findViewById(R.id.order_status_step_date);
        imageView = itemView.findViewById(R.id.order_status_step_image);
        inbetweenConnector = itemView.findViewById(R.id.order_status_step_inbetween_connector);
        // Set once for the holder's lifetime; the click reads whichever product and listener the
        // latest bind stored.
        parcelTrackerView.setOnClickListener(this::onTrackingClick);
    }

    private void onTrackingClick(View v) {
        openTrackingUrl();
    }

    public void bind(TrackerStep step, OrderProduct orderProduct, int position,
            PackageTrackingListener listener) {
        this.orderProduct = orderProduct;
        this.listener = listener;

        // A date wins over an icon; a step with neither leaves the date and image views untouched.
        if (!TextUtils.isEmpty(step.date)) {
            bindDate(step.date);
        } else if (step.iconRes > 0) {
            bindImage(step.iconRes, position);
        }
        // Reset to the default colour with the detail and parcel views hidden, so only the
        // branches below turn them back on.
        messageView.setText(step.title);
        messageView.setTextColor(defaultMessageColors);
        detailInfoView.setVisibility(View.GONE);
        ((View) detailInfoView.getParent()).setVisibility(View.GONE);
        parcelTrackerView.setVisibility(View.GONE);

        if (isCurrentStep(position)) {
            messageView.setTextColor(timelineColor);
            detailInfoView.setText(step.description);
            detailInfoView.setVisibility(View.VISIBLE);
            ((View) detailInfoView.getParent()).setVisibility(View.VISIBLE);
            // The parcel box shows only when no repayment status is set, the product status is
            // "90" and the product is tracked.
            if (TextUtils.isEmpty(orderProduct.repaymentStatus) && "90".equals(orderProduct.status)
                    && orderProduct.isTracked) {
                showParcelTracking();
            }
        } else if (position < currentStep) {
            messageView.setTextColor(getColor(R.color.dark_gray));
        }

        updateConnectors(position);
    }

    /**
     * Example with stepCount 4 and currentStep 2. Steps 0 to 2 colour all three connectors, and
     * step 3 keeps its default. The in-between connector shows at 0, 1 and 3 but not at 2. Step 0
     * hides its upper connector, and step 2 shows the detail connectors. Step 3 is last and not
     * current, so its lower and in-between connectors are hidden. If the last step were current,
     * only its detail bottom connector would be coloured.
     */
    public final void updateConnectors(int position) {
        if (position <= currentStep) {
            connectorUp.setBackgroundColor(timelineColor);
            connectorDown.setBackgroundColor(timelineColor);
            inbetweenConnector.setBackgroundColor(timelineColor);
        }

        if (position != currentStep) {
            inbetweenConnector.setVisibility(View.VISIBLE);
        } else {
            inbetweenConnector.setVisibility(View.GONE);
        }

        if (isFirstStep(position)) {
            connectorUp.setVisibility(View.INVISIBLE);
        }
        if (isCurrentStep(position)) {
            detailInfoConnectors.setVisibility(View.VISIBLE);
        }
        if (isLastStep(position)) {
            if (!isCurrentStep(position)) {
                connectorDown.setVisibility(View.INVISIBLE);
                inbetweenConnector.setVisibility(View.GONE);
            } else {
                detailInfoBottomConnector.setBackgroundColor(timelineColor);
            }
        }
    }

    public final void bindDate(String date) {
        // The pattern puts the day and the month on separate lines inside the bubble.
        dateView.setText(DateFormatter.formatDate(date, "dd\nMMM"));
        dateView.setBackgroundResource(timelineBackground);
        imageView.setVisibility(View.GONE);
    }

    public final void bindImage(int resId, int position) {
        imageView.setImageDrawable(getDrawable(resId));
        dateView.setVisibility(View.GONE);
        // Icons of future steps get the "off" background; current and past steps get the theme
        // timeline background.
        if (position > currentStep) {
            imageView.setBackgroundResource(R.drawable.bg_order_timeline_rounded_off);
        } else {
            imageView.setBackgroundResource(timelineBackground);
        }
    }

    public final void showParcelTracking() {
        parcelTrackerView.setVisibility(View.VISIBLE);
        parcelSerialView
                .setText(stringResolver.getFormattedString(R.string.mobile_marketplace_orders_tracker_number_shipment_text, orderProduct.trackingNumber));
        // The shipping date is reformatted as day/month/year for the expedition line.
        String expeditionDateDate = DateFormatter.formatDate(orderProduct.shippingDate, "dd/MM/yyyy");
        parcelExpeditionDateView
                .setText(stringResolver.getFormattedString(R.string.mobile_marketplace_orders_shipping_date_text, expeditionDateDate));
        // The contents, bottom divider and index parts of the parcel layout are not used on this
        // screen.
        parcelContentsView.setVisibility(View.GONE);
        parcelBottomDivider.setVisibility(View.GONE);
        parcelIndexView.setVisibility(View.GONE);
    }

    public final boolean isLastStep(int position) {
        // With stepCount 0 no position matches, so no step is treated as last.
        return position == stepCount - 1;
    }

    public final boolean isCurrentStep(int position) {
        return position == currentStep;
    }

    /**
     * Does nothing until bind has supplied both a product and a listener; the listener is told
     * before the URL is opened.
     */
    public void openTrackingUrl() {
        if (orderProduct != null && listener != null) {
            listener.onTrackingFollowed();
            StoreNavigator.openUrl(context, orderProduct.trackingUrl);
        }
    }

    public final boolean isFirstStep(int position) {
        return position == 0;
    }

    public final int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public final Drawable getDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
