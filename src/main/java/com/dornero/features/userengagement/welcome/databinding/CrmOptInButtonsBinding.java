/*
 * Gives typed access to the two buttons of the crm_opt_in_buttons layout. inflate adds the
 * layout's views straight into a parent and then binds that parent, and bind builds the binding
 * only when both buttons are found under the given view.
 */
package com.dornero.features.userengagement.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.userengagement.welcome.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of the merge layout crm_opt_in_buttons.xml: bind takes any view holding the two buttons.
 */
public final class CrmOptInButtonsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final KawaUiButton primaryButton;

    @NonNull
    public final KawaUiButton secondaryButton;

    private CrmOptInButtonsBinding(
            @NonNull View rootView,
            @NonNull KawaUiButton primaryButton,
            @NonNull KawaUiButton secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A merge layout: its views go straight into parent, which is required.
     */
    @NonNull
    public static CrmOptInButtonsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so a null parent from a Java caller is
        // rejected here before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The merge layout has no root view of its own, so parent becomes the binding's root.
        inflater.inflate(R.layout.crm_opt_in_buttons, parent);
        return bind(parent);
    }

    @NonNull
    public static CrmOptInButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Both failed lookups jump to one error path, with id still holding the missing view's id;
        // a found primary button with no secondary one leaves id as R.id.secondary_button.
        missingId:
        {
            id = R.id.primary_button;
            KawaUiButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            KawaUiButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            return new CrmOptInButtonsBinding(rootView, primaryButton, secondaryButton);
        }
        // The resource name makes the error name the missing view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
