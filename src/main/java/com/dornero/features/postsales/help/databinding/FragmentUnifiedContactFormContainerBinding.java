/*
 * Holds typed references to the contact form container layout: a linear layout root with a
 * notification view and a ContainerToolbar. Because the toolbar appears in the layout, inflating
 * it calls the toolbar's two-argument constructor. That constructor builds the bar and the
 * fragment host, so both exist before bind returns. bind checks both ids in order and throws,
 * naming the first one missing.
 */
package com.dornero.features.postsales.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.features.postsales.help.R;
import com.dornero.features.postsales.help.contactform.presentation.ContainerToolbar;
import com.dornero.kawaui.atom.notification.KawaUiNotification;

/**
 * Binding of fragment_unified_contact_form_container.xml.
 */
public final class FragmentUnifiedContactFormContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiNotification notification;

    /**
     * The toolbar is a custom view. Its public loader and fragment host are reached through this
     * field.
     */
    @NonNull
    public final ContainerToolbar toolbar;

    private FragmentUnifiedContactFormContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiNotification notification,
            @NonNull ContainerToolbar toolbar) {
        this.rootView = rootView;
        this.notification = notification;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnifiedContactFormContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnifiedContactFormContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the root afterwards, so bind always receives the
        // layout root. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_unified_contact_form_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnifiedContactFormContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id is recorded before each lookup, so a failed lookup can report exactly which
            // view is absent.
            id = R.id.notification;
            KawaUiNotification notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ContainerToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when both views are found. The cast requires the layout's root to be a
            // LinearLayout.
            return new FragmentUnifiedContactFormContainerBinding((LinearLayout) rootView, notification, toolbar);
        }
        // For example, if the toolbar is absent, the message ends with the full resource name of
        // R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
