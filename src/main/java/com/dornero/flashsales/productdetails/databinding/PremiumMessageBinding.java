/*
 * Binds a ConstraintLayout root holding an ImageView and two KawaUiTextView children, one for the
 * message and one for a show-more text. bind locates them by id in the order icon, message,
 * show-more. It passes them to the constructor, which stores them next to the root returned by
 * getRoot.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

public final class PremiumMessageBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ImageView premiumIcon;

    @NonNull
    public final KawaUiTextView premiumMessage;

    @NonNull
    public final KawaUiTextView showMorePremiumText;

    public PremiumMessageBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull ImageView premiumIcon,
            @NonNull KawaUiTextView premiumMessage,
            @NonNull KawaUiTextView showMorePremiumText) {
        this.rootView = rootView;
        this.premiumIcon = premiumIcon;
        this.premiumMessage = premiumMessage;
        this.showMorePremiumText = showMorePremiumText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumMessageBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out here before the constructor runs, leaving id set to the first
        // child not found.
        missingId:
        {
            id = R.id.premium_icon;
            ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
            if (premiumIcon == null) {
                break missingId;
            }

            id = R.id.premium_message;
            KawaUiTextView premiumMessage = ViewBindings.findChildViewById(rootView, id);
            if (premiumMessage == null) {
                break missingId;
            }

            id = R.id.show_more_premium_text;
            KawaUiTextView showMorePremiumText = ViewBindings.findChildViewById(rootView, id);
            if (showMorePremiumText == null) {
                break missingId;
            }

            // rootView is cast only after all three children exist. A root that is not a
            // ConstraintLayout then throws ClassCastException instead of the missing-id exception.
            return new PremiumMessageBinding((ConstraintLayout) rootView, premiumIcon, premiumMessage,
                    showMorePremiumText);
        }
        // For instance, a layout holding premium_icon but lacking premium_message gives a message
        // ending in id/premium_message. show_more_premium_text is never searched in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
