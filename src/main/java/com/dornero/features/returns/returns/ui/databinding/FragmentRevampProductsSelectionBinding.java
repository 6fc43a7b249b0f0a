/*
 * Inflates or wraps the products-selection layout and exposes its recycler view and continue
 * button. Both inflate overloads give the unattached root to bind, which finds the two views or
 * throws naming the first one missing.
 */
package com.dornero.features.returns.returns.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.returns.returns.ui.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of fragment_revamp_products_selection.xml.
 */
public final class FragmentRevampProductsSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final KawaUiButton continueButton;

    private FragmentRevampProductsSelectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull KawaUiButton continueButton) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRevampProductsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRevampProductsSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached by the inflater even when attachToParent is true, so bind receives the root
        // itself; the flag only makes the parent addView it.
        View root = inflater.inflate(R.layout.fragment_revamp_products_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRevampProductsSelectionBinding bind(@NonNull View rootView) {
        int id;
        // recyclerView is looked up before continueButton; if both are missing, the message names
        // recyclerView.
        missingId:
        {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.continueButton;
            KawaUiButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to pass.
            return new FragmentRevampProductsSelectionBinding((LinearLayout) rootView, recyclerView, continueButton);
        }
        // Reached only by a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
