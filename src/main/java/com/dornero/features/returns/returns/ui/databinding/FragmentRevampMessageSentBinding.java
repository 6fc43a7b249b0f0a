/*
 * Inflates or wraps the message-sent layout, whose one required view is the close button. Both
 * inflate overloads pass the unattached root to bind, which returns the binding once the button is
 * found and otherwise throws naming its id.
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

/**
 * Binding of fragment_revamp_message_sent.xml.
 */
public final class FragmentRevampMessageSentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiButton closeButton;

    private FragmentRevampMessageSentBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRevampMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller adds getRoot() wherever it needs it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRevampMessageSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_revamp_message_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRevampMessageSentBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the only id the message can name is closeButton's.
        missingId:
        {
            id = R.id.closeButton;
            KawaUiButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new FragmentRevampMessageSentBinding((LinearLayout) rootView, closeButton);
        }
        // The id is turned into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
