/*
 * Holds typed references to the views of the brands activity layout: a LinearLayout root, a
 * notification bar and a frame for fragments. inflate builds the layout and hands it to bind. bind
 * looks up each required child by id in turn and fails with the resource name of the first one
 * absent.
 */
package com.dornero.features.postsales.brands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.notification.KawaUiNotification;
import com.garrinia.R;

/**
 * Binding of activity_brands.xml, the content of BrandsAlertActivity.
 */
public final class ActivityBrandsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiNotification notification;

    @NonNull
    public final FrameLayout fragmentContainerBrands;

    private ActivityBrandsBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiNotification notification,
            @NonNull FrameLayout fragmentContainerBrands) {
        this.rootView = rootView;
        this.notification = notification;
        this.fragmentContainerBrands = fragmentContainerBrands;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrandsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; when asked, the root is added to parent afterwards, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_brands, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrandsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that on failure it names the view not found; for
        // example, a missing fragment_container_brands reports that name rather than
        // notification's.
        int id = R.id.notification;
        KawaUiNotification notification = ViewBindings.findChildViewById(rootView, id);
        if (notification != null) {
            id = R.id.fragment_container_brands;
            FrameLayout fragmentContainerBrands = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerBrands != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new ActivityBrandsBinding((LinearLayout) rootView, notification, fragmentContainerBrands);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
