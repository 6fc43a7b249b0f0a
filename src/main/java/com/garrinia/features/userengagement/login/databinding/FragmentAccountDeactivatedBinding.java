/*
 * Binds the deactivated-account screen under a LinearLayout root: an activate button, a
 * description, a privacy-policy text and an included loading layout. bind resolves the plain views
 * directly but wraps the included layout in a LoginLoadingBinding, so callers reach the loading
 * views through deactivatedaccountLoading rather than as fields here. Either inflate overload ends
 * in bind, and a missing ID stops binding with an exception naming that ID.
 */
package com.garrinia.features.userengagement.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.garrinia.R;

/**
 * Binding of fragment_account_deactivated.xml.
 */
public final class FragmentAccountDeactivatedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiButton buttonActivateAccount;

    /**
     * Nested binding built from the included layout's root during bind.
     */
    @NonNull
    public final LoginLoadingBinding deactivatedaccountLoading;

    @NonNull
    public final TextView textViewPrivacyPolicy;

    @NonNull
    public final TextView textviewDescription;

    private FragmentAccountDeactivatedBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiButton buttonActivateAccount,
            @NonNull LoginLoadingBinding deactivatedaccountLoading,
            @NonNull TextView textViewPrivacyPolicy,
            @NonNull TextView textviewDescription) {
        this.rootView = rootView;
        this.buttonActivateAccount = buttonActivateAccount;
        this.deactivatedaccountLoading = deactivatedaccountLoading;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.textviewDescription = textviewDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountDeactivatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeactivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the returned View the fragment layout's own root; a true
        // attachToParent then adds it to a parent that must be non-null.
        View root = inflater.inflate(R.layout.fragment_account_deactivated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountDeactivatedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.button_activate_account;
            KawaUiButton buttonActivateAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonActivateAccount == null) {
                break missingId;
            }

            // The include is first found as a plain View; it is wrapped only after the null check
            // passes.
            id = R.id.deactivatedaccount_loading;
            View deactivatedaccountLoading = ViewBindings.findChildViewById(rootView, id);
            if (deactivatedaccountLoading == null) {
                break missingId;
            }
            // Wrapping happens before the remaining lookups, so the nested binding is built even
            // when a later view turns out to be missing and bind throws.
            LoginLoadingBinding bindingDeactivatedaccountLoading = LoginLoadingBinding.bind(deactivatedaccountLoading);

            // This ID is spelled text_view_privacy_policy, while the next one is
            // textview_description; each must match the layout exactly.
            id = R.id.text_view_privacy_policy;
            TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.textview_description;
            TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textviewDescription == null) {
                break missingId;
            }

            // The cast assumes the fragment layout's root is a LinearLayout.
            return new FragmentAccountDeactivatedBinding((LinearLayout) rootView, buttonActivateAccount, bindingDeactivatedaccountLoading, textViewPrivacyPolicy, textviewDescription);
        }
        // Reached only through a break, so id names the first required view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
