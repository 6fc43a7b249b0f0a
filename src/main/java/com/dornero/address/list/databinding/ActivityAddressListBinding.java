/*
 * Ties the screen's layout to typed fields. inflate turns the layout into views and hands its root
 * to bind. bind looks up each required child by ID and builds the binding, or throws with the name
 * of the first child it failed to find. The root is exposed through getRoot and the children as
 * public fields, none of them null once bind returns.
 */
package com.dornero.address.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.address.list.R;
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.MultilineCollapsingToolbar;

/**
 * Binding of activity_address_list.xml, the address list's screen: its toolbar (holding the list fragment), cart countdown and progress.
 */
public final class ActivityAddressListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MultilineCollapsingToolbar collapsingToolbar;

    @NonNull
    public final TextView countdownTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CardView toolbarCountdownCardView;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private ActivityAddressListBinding(@NonNull FrameLayout rootView,
            @NonNull MultilineCollapsingToolbar collapsingToolbar,
            @NonNull TextView countdownTextView,
            @NonNull ProgressBar progressBar,
            @NonNull CardView toolbarCountdownCardView) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.countdownTextView = countdownTextView;
        this.progressBar = progressBar;
        this.toolbarCountdownCardView = toolbarCountdownCardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes have no parent to apply to
        // and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when attaching. With true, inflate would return the
        // parent instead of the layout's root, and bind would search the wrong view. The parent
        // still supplies the root's layout parameters. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressListBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            // Views are checked in this order. With the countdown text missing, id still holds
            // R.id.countdown_text_view when the block is left, and the message ends with its full
            // resource name, of the form package:id/countdown_text_view.
            id = R.id.collapsing_toolbar;
            MultilineCollapsingToolbar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.countdown_text_view;
            TextView countdownTextView = ViewBindings.findChildViewById(rootView, id);
            if (countdownTextView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar_countdown_card_view;
            CardView toolbarCountdownCardView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCountdownCardView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root fails here
            // with ClassCastException.
            return new ActivityAddressListBinding((FrameLayout) rootView, collapsingToolbar, countdownTextView, progressBar, toolbarCountdownCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
