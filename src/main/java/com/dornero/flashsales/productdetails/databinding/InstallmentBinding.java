/*
 * Binds the installment item layout's four views to fields: the rate text, the payments list, the
 * total name and the total value. inflate builds the view and hands it to bind. bind looks up each
 * id in turn, and the first one absent is reported by name in a NullPointerException, so a layout
 * lacking a view fails at once rather than later.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;

/**
 * This class defines a view binding for an installment plan page (R.layout.item_installment)
 */
public final class InstallmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView annualPercentageRateText;

    @NonNull
    public final RecyclerView paymentsRecycler;

    @NonNull
    public final TextView totalNameText;

    @NonNull
    public final TextView totalValueText;

    /**
     * Private, so an instance only comes out of bind, once all four views have been found.
     */
    private InstallmentBinding(@NonNull View rootView, @NonNull TextView annualPercentageRateText,
            @NonNull RecyclerView paymentsRecycler, @NonNull TextView totalNameText, @NonNull TextView totalValueText) {
        this.rootView = rootView;
        this.annualPercentageRateText = annualPercentageRateText;
        this.paymentsRecycler = paymentsRecycler;
        this.totalNameText = totalNameText;
        this.totalValueText = totalValueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the call returns the item's own root rather than the
        // parent. When attachToParent is set, it is added to the parent by hand.
        View root = inflater.inflate(R.layout.item_installment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstallmentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block to the one error path below, with
        // id still holding the id that was missing.
        missingId:
        {
            id = R.id.annual_percentage_rate_text;
            TextView annualPercentageRateText = ViewBindings.findChildViewById(rootView, id);
            if (annualPercentageRateText == null) {
                break missingId;
            }

            id = R.id.payments_recycler;
            RecyclerView paymentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (paymentsRecycler == null) {
                break missingId;
            }

            id = R.id.total_name_text;
            TextView totalNameText = ViewBindings.findChildViewById(rootView, id);
            if (totalNameText == null) {
                break missingId;
            }

            id = R.id.total_value_text;
            TextView totalValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalValueText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded.
            return new InstallmentBinding(rootView, annualPercentageRateText, paymentsRecycler, totalNameText,
                    totalValueText);
        }
        // Turns the numeric id into its resource name, so the error names the missing view, such
        // as total_value_text, instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
