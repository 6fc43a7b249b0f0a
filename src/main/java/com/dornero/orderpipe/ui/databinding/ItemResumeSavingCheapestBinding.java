/*
 * Wraps the cheapest saving row, which, unlike the plain saving row, has a name text and a
 * discount text; both are found by id once in the constructor. All inflate overloads run through
 * the three-argument one and end in bind, so construction always goes through the cast to
 * LinearLayout.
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
 * Binding of item_resume_saving_cheapest.xml.
 */
public final class ItemResumeSavingCheapestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView savingName;
    public final TextView savingDiscount;

    private ItemResumeSavingCheapestBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.savingName = rootView.findViewById(R.id.saving_name);
        this.savingDiscount = rootView.findViewById(R.id.saving_discount);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumeSavingCheapestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumeSavingCheapestBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemResumeSavingCheapestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this row's root; a given parent only lends
        // layout params here.
        View root = inflater.inflate(R.layout.item_resume_saving_cheapest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumeSavingCheapestBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when rootView is not a LinearLayout.
        return new ItemResumeSavingCheapestBinding((LinearLayout) rootView);
    }
}
