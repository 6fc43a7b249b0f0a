/*
 * Holds the toolbar layout's views so the toolbar reads them as checked, non-null fields. inflate
 * builds the layout and hands its root to bind. bind looks up each required ID in a fixed order
 * and either builds the binding or throws, naming the first ID it did not find. The private
 * constructor only stores what bind found, and getRoot returns the root it was given.
 */
package com.dornero.orderpipe.toolbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.orderpipe.toolbar.R;
import com.garrinia.ui.cart.CartTimer;

/**
 * Binding of no_solid_toolbar.xml, the content of NoSolidToolbar.
 */
public final class NoSolidToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every view field is set once by bind, after each lookup was checked for null.
     */
    @NonNull
    public final CartTimer cartTimer;

    @NonNull
    public final TextView cartItemCount;

    @NonNull
    public final LinearLayout countdownButton;

    @NonNull
    public final Group iconGroup;

    @NonNull
    public final ImageView navigationButton;

    @NonNull
    public final CardView toolbarCardView;

    @NonNull
    public final CardView toolbarCountdownCardView;

    private NoSolidToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CartTimer cartTimer,
            @NonNull TextView cartItemCount,
            @NonNull LinearLayout countdownButton,
            @NonNull Group iconGroup,
            @NonNull ImageView navigationButton,
            @NonNull CardView toolbarCardView,
            @NonNull CardView toolbarCountdownCardView) {
        this.rootView = rootView;
        this.cartTimer = cartTimer;
        this.cartItemCount = cartItemCount;
        this.countdownButton = countdownButton;
        this.iconGroup = iconGroup;
        this.navigationButton = navigationButton;
        this.toolbarCardView = toolbarCardView;
        this.toolbarCountdownCardView = toolbarCountdownCardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached.
     */
    @NonNull
    public static NoSolidToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoSolidToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false and the root is added by hand below, so bind gets the
        // inflated root; inflating with true would return the parent instead.
        View root = inflater.inflate(R.layout.no_solid_toolbar, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only the root's descendants, not the root itself.
     */
    @NonNull
    public static NoSolidToolbarBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding that view's ID, e.g. a layout with the timer but no count text throws naming
        // cart_item_count.
        missingId:
        {
            id = R.id.cart_timer;
            CartTimer cartTimer = ViewBindings.findChildViewById(rootView, id);
            if (cartTimer == null) {
                break missingId;
            }

            id = R.id.cart_item_count;
            TextView cartItemCount = ViewBindings.findChildViewById(rootView, id);
            if (cartItemCount == null) {
                break missingId;
            }

            id = R.id.countdown_button;
            LinearLayout countdownButton = ViewBindings.findChildViewById(rootView, id);
            if (countdownButton == null) {
                break missingId;
            }

            id = R.id.icon_group;
            Group iconGroup = ViewBindings.findChildViewById(rootView, id);
            if (iconGroup == null) {
                break missingId;
            }

            id = R.id.navigation_button;
            ImageView navigationButton = ViewBindings.findChildViewById(rootView, id);
            if (navigationButton == null) {
                break missingId;
            }

            id = R.id.toolbar_card_view;
            CardView toolbarCardView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCardView == null) {
                break missingId;
            }

            id = R.id.toolbar_countdown_card_view;
            CardView toolbarCountdownCardView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCountdownCardView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new NoSolidToolbarBinding((ConstraintLayout) rootView, cartTimer, cartItemCount,
                    countdownButton, iconGroup, navigationButton, toolbarCardView, toolbarCountdownCardView);
        }
        // getResourceName gives the ID's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
