/*
 * Ties the cart recovery sheet's layout to typed view fields. inflate creates the layout and hands
 * its root to bind, which looks up every required view by id and builds the binding, or throws
 * naming the first view it cannot find. The constructor only stores the found views, so a binding
 * always holds all eight non-null views plus the root.
 */
package com.dornero.recovery_cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.notification.KawaUiNotification;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.recovery_cart.R;

/**
 * Binding of cart_recovery_bottom_sheet.xml.
 */
public final class CartRecoveryBottomSheetBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiNotification notification;

    @NonNull
    public final KawaUiTextView titleText;

    @NonNull
    public final KawaUiTextView descriptionText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView savingsText;

    @NonNull
    public final Button recoverItemsButton;

    @NonNull
    public final Button keepCartButton;

    @NonNull
    public final Button closeButton;

    private CartRecoveryBottomSheetBinding(
            @NonNull LinearLayout rootView,
            @NonNull KawaUiNotification notification,
            @NonNull KawaUiTextView titleText,
            @NonNull KawaUiTextView descriptionText,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView savingsText,
            @NonNull Button recoverItemsButton,
            @NonNull Button keepCartButton,
            @NonNull Button closeButton) {
        this.rootView = rootView;
        this.notification = notification;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.recyclerView = recyclerView;
        this.savingsText = savingsText;
        this.recoverItemsButton = recoverItemsButton;
        this.keepCartButton = keepCartButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartRecoveryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout parameters from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartRecoveryBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; the view is added
        // below, and only when attachToParent is set, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.cart_recovery_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartRecoveryBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block: each failed lookup breaks out of it with id still holding the id that
        // was looked up, so the code after the block can report which view is missing.
        missingId:
        {
            // id is set before each lookup so it always matches the view being searched. Lookups
            // run in the order of the fields, so if both title_text and close_button were missing,
            // title_text would be reported.
            id = R.id.notification;
            KawaUiNotification notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.title_text;
            KawaUiTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            KawaUiTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.savings_text;
            TextView savingsText = ViewBindings.findChildViewById(rootView, id);
            if (savingsText == null) {
                break missingId;
            }

            id = R.id.recover_items_button;
            Button recoverItemsButton = ViewBindings.findChildViewById(rootView, id);
            if (recoverItemsButton == null) {
                break missingId;
            }

            id = R.id.keep_cart_button;
            Button keepCartButton = ViewBindings.findChildViewById(rootView, id);
            if (keepCartButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the root view is not a LinearLayout.
            return new CartRecoveryBottomSheetBinding((LinearLayout) rootView, notification, titleText,
                    descriptionText, recyclerView, savingsText, recoverItemsButton, keepCartButton, closeButton);
        }
        // Turns the missing id into its full resource name so the message names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
