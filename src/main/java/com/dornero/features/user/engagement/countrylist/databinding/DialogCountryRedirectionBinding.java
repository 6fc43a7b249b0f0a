/*
 * Holds the country redirection dialog's root layout with its title, its message and its confirm,
 * cancel and app store buttons. inflate creates the layout and hands it to bind. bind finds the
 * five children by id and throws a NullPointerException naming the first one missing.
 */
package com.dornero.features.user.engagement.countrylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.R;

public final class DialogCountryRedirectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageButton appStoreButton;

    private DialogCountryRedirectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull TextView message,
            @NonNull Button confirmButton,
            @NonNull Button cancelButton,
            @NonNull ImageButton appStoreButton) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.appStoreButton = appStoreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static DialogCountryRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCountryRedirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself. When asked, the root is added to parent by
        // hand, which needs a non-null parent or addView fails.
        View root = inflater.inflate(R.layout.dialog_country_redirection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every child is required. The checks run title, message, confirm, cancel, then app store, so
     * with two views missing only the first is reported.
     */
    @NonNull
    public static DialogCountryRedirectionBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id is the id of the view not found, and getResourceName turns it into the
        // name shown in the message.
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.app_store_button;
            ImageButton appStoreButton = ViewBindings.findChildViewById(rootView, id);
            if (appStoreButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so any other root view type fails here.
            return new DialogCountryRedirectionBinding((LinearLayout) rootView, title, message, confirmButton,
                    cancelButton, appStoreButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
