/*
 * Finds the payment-method list's views under a root view: the scroll view that wraps the list,
 * the RecyclerView that shows the methods, and the edit toggle, which is a TextView and not a
 * Button. bind is the only way to obtain one, and it either returns a binding with every field set
 * or throws.
 */
package com.dornero.features.postsales.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * View binding of activity_wallet's list of payment methods, bound to the activity's root.
 */
public final class WalletSuccessStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NestedScrollView successStateScrollView;

    @NonNull
    public final RecyclerView paymentMethodRecyclerView;

    @NonNull
    public final TextView editButton;

    private WalletSuccessStateBinding(@NonNull View rootView, @NonNull NestedScrollView successStateScrollView, @NonNull RecyclerView paymentMethodRecyclerView, @NonNull TextView editButton) {
        this.rootView = rootView;
        this.successStateScrollView = successStateScrollView;
        this.paymentMethodRecyclerView = paymentMethodRecyclerView;
        this.editButton = editButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order with the id saved ahead of each search; a null result jumps past
     * the return to the code below, which reports the first view not found, e.g. edit_button if
     * only that one is missing.
     */
    @NonNull
    public static WalletSuccessStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.success_state_scroll_view;
            NestedScrollView successStateScrollView = rootView.findViewById(id);
            if (successStateScrollView == null) {
                break missingId;
            }

            id = R.id.payment_method_recycler_view;
            RecyclerView paymentMethodRecyclerView = rootView.findViewById(id);
            if (paymentMethodRecyclerView == null) {
                break missingId;
            }

            id = R.id.edit_button;
            TextView editButton = rootView.findViewById(id);
            if (editButton == null) {
                break missingId;
            }

            return new WalletSuccessStateBinding((View) rootView, successStateScrollView, paymentMethodRecyclerView, editButton);
        }
        // getResourceName gives the id's full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
