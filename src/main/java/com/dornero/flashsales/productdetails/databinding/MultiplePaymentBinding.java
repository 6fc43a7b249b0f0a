/*
 * Holds the multiple-payment layout's root and four children: an action toolbar, the payment
 * providers' pager, their tabs and a toolbar. The constructor is private, so instances come only
 * from inflate, which builds the layout and hands it to bind, or from bind on an existing view.
 * bind resolves the children by id and fails on the first one missing.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornero.features.returns.returnsrevamp.ui.common.view.ReturnsActionToolbar;
import com.dornero.flashsales.productdetails.R;

/**
 * This class defines a view binding for the multiple payment sheet (R.layout.multiple_payment)
 */
public final class MultiplePaymentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ReturnsActionToolbar actionOneButton;

    @NonNull
    public final ViewPager2 paymentProvidersPager;

    @NonNull
    public final TabLayout paymentProvidersTabs;

    @NonNull
    public final Toolbar paymentProvidersToolbar;

    private MultiplePaymentBinding(@NonNull View rootView, @NonNull ReturnsActionToolbar actionOneButton,
            @NonNull ViewPager2 paymentProvidersPager, @NonNull TabLayout paymentProvidersTabs,
            @NonNull Toolbar paymentProvidersToolbar) {
        this.rootView = rootView;
        this.actionOneButton = actionOneButton;
        this.paymentProvidersPager = paymentProvidersPager;
        this.paymentProvidersTabs = paymentProvidersTabs;
        this.paymentProvidersToolbar = paymentProvidersToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiplePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.multiple_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiplePaymentBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in declaration order and stop at the first absent view. For
        // example, with both the pager and the tabs missing, the exception names
        // payment_providers_pager only, because the tabs are never looked up.
        missingId:
        {
            id = R.id.action_one_button;
            // findChildViewById casts to the declared type at this assignment, so a view with the
            // right id but a different class fails with a ClassCastException rather than the
            // missing-id message.
            ReturnsActionToolbar actionOneButton = ViewBindings.findChildViewById(rootView, id);
            if (actionOneButton == null) {
                break missingId;
            }

            id = R.id.payment_providers_pager;
            ViewPager2 paymentProvidersPager = ViewBindings.findChildViewById(rootView, id);
            if (paymentProvidersPager == null) {
                break missingId;
            }

            id = R.id.payment_providers_tabs;
            TabLayout paymentProvidersTabs = ViewBindings.findChildViewById(rootView, id);
            if (paymentProvidersTabs == null) {
                break missingId;
            }

            id = R.id.payment_providers_toolbar;
            Toolbar paymentProvidersToolbar = ViewBindings.findChildViewById(rootView, id);
            if (paymentProvidersToolbar == null) {
                break missingId;
            }

            return new MultiplePaymentBinding(rootView, actionOneButton, paymentProvidersPager, paymentProvidersTabs,
                    paymentProvidersToolbar);
        }
        // The message carries the full resource name in package:type/entry form rather than the
        // bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
