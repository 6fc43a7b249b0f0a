/*
 * Binds a layout whose only view is a TextView, so the root and the notification text are the same
 * view.
 */
package com.dornero.features.postsales.brands.notification.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * View binding of fragment_brand_subscription_notification.
 */
public final class BrandSubscriptionNotificationBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView brandSubscriptionNotificationText;

    private BrandSubscriptionNotificationBinding(@NonNull TextView rootView, @NonNull TextView brandSubscriptionNotificationText) {
        this.rootView = rootView;
        this.brandSubscriptionNotificationText = brandSubscriptionNotificationText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BrandSubscriptionNotificationBinding bind(@NonNull View rootView) {
        // Because the root is the text itself, binding checks the root's own id instead of
        // searching children; any other id fails with the expected view's resource name.
        if (rootView.getId() != R.id.brand_subscription_notification_text) {
            String missingId = rootView.getResources().getResourceName(R.id.brand_subscription_notification_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Both fields refer to one object, so a change made through either shows in the other.
        return new BrandSubscriptionNotificationBinding((TextView) rootView, (TextView) rootView);
    }
}
