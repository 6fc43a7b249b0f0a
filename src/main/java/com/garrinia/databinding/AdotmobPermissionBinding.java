/*
 * View binding for the adotmob_permission layout. inflate creates the layout, and bind finds its
 * accept, refuse and customize buttons under the root and returns them with the root LinearLayout,
 * or throws if any is missing.
 */
package com.garrinia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.R;

public final class AdotmobPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button refuseButton;

    @NonNull
    public final Button customizeButton;

    private AdotmobPermissionBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button acceptButton,
            @NonNull Button refuseButton,
            @NonNull Button customizeButton) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.refuseButton = refuseButton;
        this.customizeButton = customizeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdotmobPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdotmobPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, then added by hand, so root is the layout's own root view
        // rather than the parent that inflate returns when it attaches.
        View root = inflater.inflate(R.layout.adotmob_permission, parent, false);
        // parent must be non-null here; the one-argument inflate passes null with false, so it
        // never reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdotmobPermissionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to the same throw below, with id still
        // holding the id that was not found.
        missingId:
        {
            id = R.id.accept_button;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }
            id = R.id.refuse_button;
            Button refuseButton = ViewBindings.findChildViewById(rootView, id);
            if (refuseButton == null) {
                break missingId;
            }
            id = R.id.customize_button;
            Button customizeButton = ViewBindings.findChildViewById(rootView, id);
            if (customizeButton == null) {
                break missingId;
            }

            // A root that isn't a LinearLayout makes this cast throw ClassCastException.
            return new AdotmobPermissionBinding((LinearLayout) rootView, acceptButton, refuseButton, customizeButton);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
