/*
 * Binds the forgotten-password dialog, whose root is a ViewSwitcher holding a title, an email
 * input, send and resend buttons, a confirmation text and a progress bar. getRoot returns the
 * switcher typed as such, so callers can change its displayed child without a cast. inflate and
 * bind share one path: bind checks all six IDs in turn and only then calls the private
 * constructor. As a result, no field is null on a returned binding.
 */
package com.garrinia.features.userengagement.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textinput.KawaUiTextInput;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.R;

/**
 * Binding of dialog_forgotten_password.xml.
 */
public final class DialogForgottenPasswordBinding implements ViewBinding {
    /**
     * The layout's top view, typed as ViewSwitcher because bind casts the root to it.
     */
    @NonNull
    private final ViewSwitcher rootView;

    @NonNull
    public final KawaUiTextView forgottenPasswordConfirmation;

    @NonNull
    public final KawaUiTextInput forgottenPasswordEmail;

    @NonNull
    public final ProgressBar forgottenPasswordLoading;

    @NonNull
    public final KawaUiButton forgottenPasswordResend;

    @NonNull
    public final KawaUiButton forgottenPasswordSend;

    @NonNull
    public final KawaUiTextView forgottenPasswordTitle;

    private DialogForgottenPasswordBinding(
            @NonNull ViewSwitcher rootView,
            @NonNull KawaUiTextView forgottenPasswordConfirmation,
            @NonNull KawaUiTextInput forgottenPasswordEmail,
            @NonNull ProgressBar forgottenPasswordLoading,
            @NonNull KawaUiButton forgottenPasswordResend,
            @NonNull KawaUiButton forgottenPasswordSend,
            @NonNull KawaUiTextView forgottenPasswordTitle) {
        this.rootView = rootView;
        this.forgottenPasswordConfirmation = forgottenPasswordConfirmation;
        this.forgottenPasswordEmail = forgottenPasswordEmail;
        this.forgottenPasswordLoading = forgottenPasswordLoading;
        this.forgottenPasswordResend = forgottenPasswordResend;
        this.forgottenPasswordSend = forgottenPasswordSend;
        this.forgottenPasswordTitle = forgottenPasswordTitle;
    }

    @Override
    @NonNull
    public ViewSwitcher getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the ViewSwitcher itself as the View passed to bind; the parent is
        // added to only when attachToParent is true and must then be non-null.
        View root = inflater.inflate(R.layout.dialog_forgotten_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogForgottenPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID that was
        // searched.
        missingId:
        {
            // The order here fixes which ID is reported. With both the email input and the send
            // button missing, the message names forgotten_password_email because it is checked
            // earlier.
            id = R.id.forgotten_password_confirmation;
            KawaUiTextView forgottenPasswordConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordConfirmation == null) {
                break missingId;
            }

            id = R.id.forgotten_password_email;
            KawaUiTextInput forgottenPasswordEmail = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordEmail == null) {
                break missingId;
            }

            // The progress bar is required like the others, so a layout without it cannot be bound
            // at all.
            id = R.id.forgotten_password_loading;
            ProgressBar forgottenPasswordLoading = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordLoading == null) {
                break missingId;
            }

            id = R.id.forgotten_password_resend;
            KawaUiButton forgottenPasswordResend = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordResend == null) {
                break missingId;
            }

            id = R.id.forgotten_password_send;
            KawaUiButton forgottenPasswordSend = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordSend == null) {
                break missingId;
            }

            id = R.id.forgotten_password_title;
            KawaUiTextView forgottenPasswordTitle = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ViewSwitcher, even when all
            // six children were found.
            return new DialogForgottenPasswordBinding((ViewSwitcher) rootView, forgottenPasswordConfirmation, forgottenPasswordEmail, forgottenPasswordLoading, forgottenPasswordResend, forgottenPasswordSend, forgottenPasswordTitle);
        }
        // Builds the message from the resource name of the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
