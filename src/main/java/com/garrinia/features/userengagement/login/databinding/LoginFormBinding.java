/*
 * Binds the login form: email and password inputs, a submit button, a forgot-password text, a
 * Facebook button with its container, and a text about a third-party mail already in use.
 * LoginBinding gets an instance by calling bind on the included form's root, while the inflate
 * overloads create the form on its own. bind checks all seven IDs in a fixed order and throws on
 * the first one missing, so a returned binding always holds every view.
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
 * Binding of login_form.xml.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiTextInput emailInput;

    @NonNull
    public final KawaUiButton facebookButton;

    /**
     * Typed as TextView, so the layout may use any TextView subclass here, a Button included.
     */
    @NonNull
    public final TextView forgotPasswordButton;

    @NonNull
    public final LinearLayout loginFacebookContainer;

    @NonNull
    public final TextView loginThirdPartyMailAlreadyUse;

    @NonNull
    public final KawaUiTextInput passwordInput;

    @NonNull
    public final KawaUiButton submitButton;

    private LoginFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiTextInput emailInput,
            @NonNull KawaUiButton facebookButton,
            @NonNull TextView forgotPasswordButton,
            @NonNull LinearLayout loginFacebookContainer,
            @NonNull TextView loginThirdPartyMailAlreadyUse,
            @NonNull KawaUiTextInput passwordInput,
            @NonNull KawaUiButton submitButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.facebookButton = facebookButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.loginFacebookContainer = loginFacebookContainer;
        this.loginThirdPartyMailAlreadyUse = loginThirdPartyMailAlreadyUse;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the form detached, with no parent and no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the form's own root for bind; the parent is added to only when
        // attachToParent is true and must then be non-null.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            // emailInput is checked first, so a form lacking every view reports email_input.
            id = R.id.email_input;
            KawaUiTextInput emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.facebook_button;
            KawaUiButton facebookButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookButton == null) {
                break missingId;
            }

            id = R.id.forgot_password_button;
            TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordButton == null) {
                break missingId;
            }

            id = R.id.login_facebook_container;
            // The generic lookup is assigned to LinearLayout, so a view of another type with this
            // ID fails here with a ClassCastException rather than the missing-view message.
            LinearLayout loginFacebookContainer = ViewBindings.findChildViewById(rootView, id);
            if (loginFacebookContainer == null) {
                break missingId;
            }

            id = R.id.login_third_party_mail_already_use;
            TextView loginThirdPartyMailAlreadyUse = ViewBindings.findChildViewById(rootView, id);
            if (loginThirdPartyMailAlreadyUse == null) {
                break missingId;
            }

            id = R.id.password_input;
            KawaUiTextInput passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.submit_button;
            KawaUiButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; when reached through LoginBinding, that root
            // is the included form's view.
            return new LoginFormBinding((LinearLayout) rootView, emailInput, facebookButton,
                    forgotPasswordButton, loginFacebookContainer, loginThirdPartyMailAlreadyUse,
                    passwordInput, submitButton);
        }
        // Reached only through a break; id still holds the first of the seven IDs that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
