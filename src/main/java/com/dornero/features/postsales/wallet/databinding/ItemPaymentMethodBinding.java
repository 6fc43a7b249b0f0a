/*
 * Inflates or binds item_payment_method and finds its icon, label, expiration and delete views.
 * Both inflate methods end in bind, which checks the views in a fixed order and throws on the
 * first one missing. Instances come only from bind through the private constructor, so all four
 * views are always present.
 */
package com.dornero.features.postsales.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * View binding of item_payment_method.
 */
public final class ItemPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView paymentMethodIcon;

    @NonNull
    public final TextView paymentMethodLabel;

    @NonNull
    public final TextView paymentMethodExpiration;

    @NonNull
    public final TextView paymentMethodDelete;

    /**
     * Private, so every instance comes from bind and holds all four views.
     */
    private ItemPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView paymentMethodIcon, @NonNull TextView paymentMethodLabel, @NonNull TextView paymentMethodExpiration, @NonNull TextView paymentMethodDelete) {
        this.rootView = rootView;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodLabel = paymentMethodLabel;
        this.paymentMethodExpiration = paymentMethodExpiration;
        this.paymentMethodDelete = paymentMethodDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have no layout params to build against,
        // so list items are better inflated with the overload that takes a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false still creates layout params that match that parent, which
        // a list item needs; the parent is not attached here, and must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so the error below names the first missing view.
        int id;
        // Any failed lookup breaks to the shared throw. The order is icon, label, expiration,
        // delete, so only the first absent view is reported.
        missingId: {
            // The ids resolve through the imported R, so the layout and its ids come from that
            // package's resources.
            id = R.id.payment_method_icon;
            ImageView paymentMethodIcon = rootView.findViewById(id);
            if (paymentMethodIcon == null) {
                break missingId;
            }

            id = R.id.payment_method_label;
            TextView paymentMethodLabel = rootView.findViewById(id);
            if (paymentMethodLabel == null) {
                break missingId;
            }

            id = R.id.payment_method_expiration;
            TextView paymentMethodExpiration = rootView.findViewById(id);
            if (paymentMethodExpiration == null) {
                break missingId;
            }

            id = R.id.payment_method_delete;
            TextView paymentMethodDelete = rootView.findViewById(id);
            if (paymentMethodDelete == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws even when all four children were
            // found.
            return new ItemPaymentMethodBinding((LinearLayout) rootView, paymentMethodIcon, paymentMethodLabel, paymentMethodExpiration, paymentMethodDelete);
        }
        // Example: if the delete view is missing, id is R.id.payment_method_delete, and
        // getResourceName puts that entry in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
