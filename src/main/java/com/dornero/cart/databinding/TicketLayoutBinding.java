/*
 * Binds the ticket block of the cart summary: a cost resume, bound through its own
 * CostResumeBinding, and two frame containers for the premium and promotions content.
 * SummaryBinding binds it from the included view it finds, and inflate and bind follow the same
 * inflate-unattached-then-bind path as the other bindings.
 */
package com.dornero.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornero.cart.databinding.CostResumeBinding;
import com.garrinia.R;

/**
 * Binding of cart_ticket_layout.xml.
 */
public final class TicketLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final CostResumeBinding costResume;
    public final FrameLayout premiumFragment;
    public final FrameLayout promotions;

    private TicketLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        View costResumeView = rootView.findViewById(R.id.cart_cost_resume);
        // Stays null when no view has this id, so the nested binding is built only for a view that
        // exists.
        this.costResume = costResumeView == null ? null : CostResumeBinding.bind(costResumeView);
        // This binding only finds the premium and promotions frames; nothing in it fills them.
        this.premiumFragment = rootView.findViewById(R.id.cart_premium_fragment);
        this.promotions = rootView.findViewById(R.id.cart_promotions);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static TicketLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_ticket_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketLayoutBinding bind(@NonNull View rootView) {
        return new TicketLayoutBinding((LinearLayout) rootView);
    }
}
