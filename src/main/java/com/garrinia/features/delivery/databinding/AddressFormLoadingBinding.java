/*
 * Gives typed access to the saving overlay layout: a FrameLayout root and its loading_view
 * FrameLayout. inflate builds address_form_loading detached, attaches it by hand only when asked
 * and defers to bind. bind finds loading_view among the root's descendants or throws, naming the
 * missing ID. ActivityAddressFormBinding reaches this class through bind on its included root, not
 * through inflate.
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

import com.garrinia.features.delivery.R;

/**
 * Binding of address_form_loading.xml, the overlay shown while an address is saved (included as loading_layout).
 */
public final class AddressFormLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadingView;

    private AddressFormLoadingBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressFormLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressFormLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the overlay root itself; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.address_form_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressFormLoadingBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.loading_view;
            // findChildViewById searches only below the root, so an ID set on the root view itself
            // would not be matched here.
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            return new AddressFormLoadingBinding((FrameLayout) rootView, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
