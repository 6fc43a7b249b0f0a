/*
 * Holds a ConstraintLayout root together with a Barrier, a RecyclerView and two KawaUiTextView
 * children found inside it. bind fills all four by id, and the constructor keeps them alongside
 * the root. Only bind is offered, so the caller must inflate the layout before a binding can
 * exist.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * This class defines a view binding for a Payment List component view
 */
public final class PaymentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier paymentBarrier;

    @NonNull
    public final KawaUiTextView paymentInfoShowMore;

    @NonNull
    public final RecyclerView paymentMultipleList;

    @NonNull
    public final KawaUiTextView paymentSingleInfo;

    public PaymentListBinding(
            @NonNull
                    ConstraintLayout rootView,
            @NonNull
                    Barrier paymentBarrier,
            @NonNull
                    KawaUiTextView paymentInfoShowMore,
            @NonNull
                    RecyclerView paymentMultipleList,
            @NonNull
                    KawaUiTextView paymentSingleInfo) {
        this.rootView = rootView;
        this.paymentBarrier = paymentBarrier;
        this.paymentInfoShowMore = paymentInfoShowMore;
        this.paymentMultipleList = paymentMultipleList;
        this.paymentSingleInfo = paymentSingleInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block and skips construction. At that point id names
        // the child that was missing.
        missingId:
        {
            // A Barrier is a ConstraintLayout helper rather than a visible widget, yet it is still
            // required. If the layout lacks it, bind fails before any other child is searched.
            id = R.id.payment_barrier;
            Barrier paymentBarrier = ViewBindings.findChildViewById(rootView, id);
            if (paymentBarrier == null) {
                break missingId;
            }

            id = R.id.payment_info_show_more;
            KawaUiTextView paymentInfoShowMore = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoShowMore == null) {
                break missingId;
            }

            id = R.id.payment_multiple_list;
            RecyclerView paymentMultipleList = ViewBindings.findChildViewById(rootView, id);
            if (paymentMultipleList == null) {
                break missingId;
            }

            id = R.id.payment_single_info;
            KawaUiTextView paymentSingleInfo = ViewBindings.findChildViewById(rootView, id);
            if (paymentSingleInfo == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. Any other root type throws
            // ClassCastException here, even when all children were found.
            return new PaymentListBinding((ConstraintLayout) rootView, paymentBarrier, paymentInfoShowMore,
                    paymentMultipleList, paymentSingleInfo);
        }
        // Example: with payment_barrier and payment_info_show_more present but
        // payment_multiple_list absent, id equals R.id.payment_multiple_list, and the message ends
        // with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
