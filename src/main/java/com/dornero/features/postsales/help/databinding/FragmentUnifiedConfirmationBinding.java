/*
 * Holds typed references to the confirmation layout: a linear layout root with a navigation image
 * and a button. Each inflate overload inflates without attaching and passes the root to bind. bind
 * looks up both ids in order and returns a binding only when both exist. Otherwise it throws,
 * naming the missing one.
 */
package com.dornero.features.postsales.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.features.postsales.help.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of fragment_unified_confirmation.xml.
 */
public final class FragmentUnifiedConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain ImageView, so a click listener on it is the only way it acts as navigation.
     */
    @NonNull
    public final ImageView navigationIcon;

    @NonNull
    public final KawaUiButton ctaButton;

    private FragmentUnifiedConfirmationBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView navigationIcon,
            @NonNull KawaUiButton ctaButton) {
        this.rootView = rootView;
        this.navigationIcon = navigationIcon;
        this.ctaButton = ctaButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnifiedConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnifiedConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adds the root by hand after inflating, so bind receives the layout root. A true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_unified_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnifiedConfirmationBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so a break leaves the name of the missing view available
        // for the message.
        int id;
        missingId:
        {
            id = R.id.navigationIcon;
            ImageView navigationIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationIcon == null) {
                break missingId;
            }

            id = R.id.ctaButton;
            KawaUiButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a
            // LinearLayout.
            return new FragmentUnifiedConfirmationBinding((LinearLayout) rootView, navigationIcon, ctaButton);
        }
        // For example, if the button is missing, id is R.id.ctaButton and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
