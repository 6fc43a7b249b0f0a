/*
 * Gives typed access to the address form's toolbar layout: a FrameLayout root holding a
 * MultilineCollapsingToolbar under the toolbar ID. The inflate overloads inflate
 * address_form_toolbar detached, attach it only on request, and finish in bind.
 * ActivityAddressFormBinding also calls bind on its included toolbar_layout root. bind either
 * returns a binding with both views set or throws, naming the ID it could not find.
 */
package com.garrinia.features.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.multiline_collapsing_toolbar.MultilineCollapsingToolbar;
import com.garrinia.features.delivery.R;

/**
 * Binding of address_form_toolbar.xml, the address form's toolbar (included as toolbar_layout).
 */
public final class AddressFormToolbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MultilineCollapsingToolbar toolbar;

    private AddressFormToolbarBinding(
            @NonNull FrameLayout rootView,
            @NonNull MultilineCollapsingToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressFormToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressFormToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.address_form_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressFormToolbarBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.toolbar;
            // The generic lookup is assigned straight to the toolbar type. A view with this ID but
            // of another class therefore fails with a ClassCastException here instead of reaching
            // the null check.
            MultilineCollapsingToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast assumes the layout's top view is a FrameLayout, matching the rootView
            // field and getRoot's return type.
            return new AddressFormToolbarBinding((FrameLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
