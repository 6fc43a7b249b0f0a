/*
 * Binds the not-activated-account screen under a LinearLayout root: buttons to activate the
 * account and to send the mail, a new-email input, a description and an included loading layout.
 * During bind the included layout is wrapped in a LoginLoadingBinding and exposed as loading.
 * Every inflate call funnels into bind, which checks five IDs in a fixed order and throws on the
 * first one not found rather than returning a partial binding.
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
import com.dornero.kawaui.atom.textinput.KawaUiTextInput;
import com.garrinia.R;

/**
 * Binding of fragment_account_not_activated.xml.
 */
public final class FragmentAccountNotActivatedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiButton buttonActivateAccount;

    @NonNull
    public final KawaUiButton buttonSendEmail;

    /**
     * Nested binding for the included loading layout; its views are reached through it.
     */
    @NonNull
    public final LoginLoadingBinding loading;

    @NonNull
    public final KawaUiTextInput textfieldNewEmail;

    @NonNull
    public final TextView textviewDescription;

    private FragmentAccountNotActivatedBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiButton buttonActivateAccount,
            @NonNull KawaUiButton buttonSendEmail,
            @NonNull LoginLoadingBinding loading,
            @NonNull KawaUiTextInput textfieldNewEmail,
            @NonNull TextView textviewDescription) {
        this.rootView = rootView;
        this.buttonActivateAccount = buttonActivateAccount;
        this.buttonSendEmail = buttonSendEmail;
        this.loading = loading;
        this.textfieldNewEmail = textfieldNewEmail;
        this.textviewDescription = textviewDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountNotActivatedBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountNotActivatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes inflate return the layout root rather than the parent, so bind
        // searches the right tree.
        View root = inflater.inflate(R.layout.fragment_account_not_activated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountNotActivatedBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Shares the button_activate_account and textview_description IDs with the
            // deactivated-account layout. Lookups stay within this root, so the shared names do
            // not clash.
            id = R.id.button_activate_account;
            KawaUiButton buttonActivateAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonActivateAccount == null) {
                break missingId;
            }

            id = R.id.button_send_email;
            KawaUiButton buttonSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendEmail == null) {
                break missingId;
            }

            // If loading is missing, the message names loading and the last two IDs are never
            // checked.
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Calling bind on the include's root builds the nested binding that the loading field
            // holds.
            LoginLoadingBinding bindingLoading = LoginLoadingBinding.bind(loading);

            id = R.id.textfield_new_email;
            KawaUiTextInput textfieldNewEmail = ViewBindings.findChildViewById(rootView, id);
            if (textfieldNewEmail == null) {
                break missingId;
            }

            id = R.id.textview_description;
            TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textviewDescription == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; it runs only after all five views were found.
            return new FragmentAccountNotActivatedBinding((LinearLayout) rootView, buttonActivateAccount, buttonSendEmail, bindingLoading, textfieldNewEmail, textviewDescription);
        }
        // Resolves the failed ID to its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
