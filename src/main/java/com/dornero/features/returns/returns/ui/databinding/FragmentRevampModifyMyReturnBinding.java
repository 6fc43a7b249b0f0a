/*
 * Inflates or wraps the modify-my-return layout and exposes its title text, text area and submit
 * button. The inflate overloads funnel into bind, which finds the three views in turn and builds
 * the binding only when all are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.dornero.features.returns.returns.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.returns.returns.ui.R;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textarea.KawaUiTextArea;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * Binding of fragment_revamp_modify_my_return.xml.
 */
public final class FragmentRevampModifyMyReturnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiTextView titleText;

    @NonNull
    public final KawaUiTextArea textArea;

    @NonNull
    public final KawaUiButton submitButton;

    /**
     * Private, so a binding exists only after bind found all three views.
     */
    private FragmentRevampModifyMyReturnBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiTextView titleText,
            @NonNull KawaUiTextArea textArea,
            @NonNull KawaUiButton submitButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.textArea = textArea;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRevampModifyMyReturnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRevampModifyMyReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated without attaching so that bind gets the layout's root rather than
        // the parent; attachToParent adds it afterwards.
        View root = inflater.inflate(R.layout.fragment_revamp_modify_my_return, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRevampModifyMyReturnBinding bind(@NonNull View rootView) {
        int id;
        // Order matters only for the error: with titleText present and textArea missing, id stays
        // at R.id.textArea and submitButton is never looked up.
        missingId:
        {
            id = R.id.titleText;
            KawaUiTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.textArea;
            KawaUiTextArea textArea = ViewBindings.findChildViewById(rootView, id);
            if (textArea == null) {
                break missingId;
            }

            id = R.id.submitButton;
            KawaUiButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentRevampModifyMyReturnBinding((LinearLayout) rootView, titleText, textArea, submitButton);
        }
        // Turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
