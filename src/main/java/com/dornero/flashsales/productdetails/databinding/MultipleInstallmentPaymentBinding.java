/*
 * Holds the name and value text views of one installment payment row, together with the row's root
 * view. The constructor is private, so instances come only from inflate, which builds the row and
 * hands it to bind, or from bind on an existing view. bind resolves both text views by id and
 * throws a NullPointerException naming the first one absent.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;

/**
 * This class defines a view binding for one payment row of an installment plan
 * (R.layout.item_multiple_installment_payment)
 */
public final class MultipleInstallmentPaymentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView paymentName;

    @NonNull
    public final TextView paymentValue;

    private MultipleInstallmentPaymentBinding(@NonNull View rootView, @NonNull TextView paymentName,
            @NonNull TextView paymentValue) {
        this.rootView = rootView;
        this.paymentName = paymentName;
        this.paymentValue = paymentValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleInstallmentPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; the row is added to it below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_multiple_installment_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultipleInstallmentPaymentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run as payment_name and then payment_value. If only the value is missing, id
        // still holds R.id.payment_value when the block is left, and the message reports that
        // resource's name.
        missingId:
        {
            id = R.id.payment_name;
            TextView paymentName = ViewBindings.findChildViewById(rootView, id);
            if (paymentName == null) {
                break missingId;
            }

            id = R.id.payment_value;
            TextView paymentValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentValue == null) {
                break missingId;
            }

            // The root stays an untyped View, so bind accepts any root layout as long as both
            // children are found.
            return new MultipleInstallmentPaymentBinding(rootView, paymentName, paymentValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
