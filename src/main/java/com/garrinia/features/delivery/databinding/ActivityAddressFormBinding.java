/*
 * Holds typed references to the address form activity's views and builds them from a layout. Both
 * inflate overloads inflate activity_address_form without attaching it, add the root to the parent
 * when asked, then hand the root to bind. bind looks up the fragment container and the two
 * included roots in a fixed order and binds each included root through its own binding class. It
 * throws on the first ID it cannot find. Instances are made only by bind through the private
 * constructor, and the fields are final, so a binding never changes which views it points at.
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
 * Binding of activity_address_form.xml, AddressFormActivity's content: its toolbar, the form fragment's container and the
 * saving overlay.
 */
public final class ActivityAddressFormBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerAddress;

    @NonNull
    public final AddressFormLoadingBinding loadingLayout;

    @NonNull
    public final AddressFormToolbarBinding toolbarLayout;

    private ActivityAddressFormBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainerAddress,
            @NonNull AddressFormLoadingBinding loadingLayout,
            @NonNull AddressFormToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.fragmentContainerAddress = fragmentContainerAddress;
        this.loadingLayout = loadingLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent, while a given parent still supplies layout params. Attaching is then done by
        // hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_address_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressFormBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.fragment_container_address;
            FrameLayout fragmentContainerAddress = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerAddress == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayoutView == null) {
                break missingId;
            }
            // The included root goes to AddressFormLoadingBinding.bind. That method throws its own
            // exception naming loading_view if that inner view is absent, before toolbar_layout is
            // checked here.
            AddressFormLoadingBinding loadingLayout = AddressFormLoadingBinding.bind(loadingLayoutView);

            id = R.id.toolbar_layout;
            View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayoutView == null) {
                break missingId;
            }
            AddressFormToolbarBinding toolbarLayout = AddressFormToolbarBinding.bind(toolbarLayoutView);

            // bind expects a FrameLayout root; any other root type fails this cast with a
            // ClassCastException rather than the missing-ID exception.
            return new ActivityAddressFormBinding((FrameLayout) rootView, fragmentContainerAddress, loadingLayout, toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
