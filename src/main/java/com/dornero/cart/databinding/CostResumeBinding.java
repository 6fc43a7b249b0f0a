/*
 * Gives typed access to the cart cost summary layout, whose root is a LinearLayout holding the
 * cost list. Every inflate overload ends in the three-argument one. That overload inflates without
 * attaching, adds the root to the parent itself when asked, and then hands the root to bind.
 */
package com.dornero.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of cart_cost_resume.xml.
 */
public final class CostResumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final RecyclerView costResumeList;

    private CostResumeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.costResumeList = rootView.findViewById(R.id.cost_resume_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CostResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CostResumeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static CostResumeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false applies the parent's layout params yet
        // returns the layout's own root, which bind needs. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.cart_cost_resume, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, else this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CostResumeBinding bind(@NonNull View rootView) {
        // The cast fails with ClassCastException if the given view is not a LinearLayout.
        return new CostResumeBinding((LinearLayout) rootView);
    }
}
