/*
 * Holds the cheapest subtotal row's texts, which carry the same field names and ids as the plain
 * subtotal row's, so code filling one binding's fields reads the same on the other while each
 * inflates its own layout. The fields are found once in the constructor, and all inflate overloads
 * end in bind.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of item_resume_subtotal_cheapest.xml.
 */
public final class ItemResumeSubtotalCheapestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView subtotalName;
    public final TextView msrpValue;
    public final TextView subtotalValue;

    private ItemResumeSubtotalCheapestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // These ids match the plain subtotal binding's; only the inflated layout differs.
        this.subtotalName = rootView.findViewById(R.id.subtotal_name);
        this.msrpValue = rootView.findViewById(R.id.msrp_value);
        this.subtotalValue = rootView.findViewById(R.id.subtotal_value);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumeSubtotalCheapestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumeSubtotalCheapestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemResumeSubtotalCheapestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated from the cheapest layout without attaching; the parent, if passed, is added to
        // below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_resume_subtotal_cheapest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumeSubtotalCheapestBinding bind(@NonNull View rootView) {
        return new ItemResumeSubtotalCheapestBinding((LinearLayout) rootView);
    }
}
