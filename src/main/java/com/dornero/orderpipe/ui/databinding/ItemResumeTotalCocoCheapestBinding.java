/*
 * Exposes the cheapest total row's totalName and totalValue texts, which cheapestTotalAmount fills
 * with the total-from label and the chosen amount. The two fields are found once by id in the
 * constructor, and all inflate overloads end in bind on the inflated root.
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
 * Binding of item_resume_total_coco_cheapest.xml.
 */
public final class ItemResumeTotalCocoCheapestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView totalName;
    public final TextView totalValue;

    private ItemResumeTotalCocoCheapestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.totalName = rootView.findViewById(R.id.total_name);
        this.totalValue = rootView.findViewById(R.id.total_value);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumeTotalCocoCheapestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumeTotalCocoCheapestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument form always attaches, so parent is added to after inflating and must be
        // non-null.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemResumeTotalCocoCheapestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_resume_total_coco_cheapest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumeTotalCocoCheapestBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout makes this cast throw ClassCastException.
        return new ItemResumeTotalCocoCheapestBinding((LinearLayout) rootView);
    }
}
