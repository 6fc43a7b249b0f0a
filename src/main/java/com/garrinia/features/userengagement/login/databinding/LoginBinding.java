/*
 * Binds the login screen under a LinearLayout root: a toolbar plus the login form, which is
 * included as its own layout. bind finds the form's root and turns it into a LoginFormBinding, so
 * form fields are reached as loginForm.emailInput and so on; it then finds the toolbar. Both
 * inflate overloads end in bind.
 */
package com.garrinia.features.userengagement.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.R;

/**
 * Binding of login.xml.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included form; LoginFormBinding.bind checks that form's own seven
     * views.
     */
    @NonNull
    public final LoginFormBinding loginForm;

    @NonNull
    public final Toolbar toolbar;

    private LoginBinding(
            @NonNull LinearLayout rootView,
            @NonNull LoginFormBinding loginForm,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loginForm = loginForm;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the returned View the login layout's root; attachToParent true adds
        // it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            // The form is checked before the toolbar, so if the form is missing the toolbar is
            // never searched.
            id = R.id.login_form;
            View loginForm = ViewBindings.findChildViewById(rootView, id);
            if (loginForm == null) {
                break missingId;
            }
            // If a view is missing inside the include, LoginFormBinding.bind throws here with its
            // own message, before the toolbar lookup.
            LoginFormBinding bindingLoginForm = LoginFormBinding.bind(loginForm);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes login.xml has a LinearLayout root.
            return new LoginBinding((LinearLayout) rootView, bindingLoginForm, toolbar);
        }
        // Converts the unresolved ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
