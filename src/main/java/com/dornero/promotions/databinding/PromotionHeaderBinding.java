/*
 * Wraps the header's LinearLayout root together with its back button, found by id in a view that
 * is already inflated. There is no inflate method, so the caller passes a view built elsewhere.
 * bind throws if the button is missing, and throws ClassCastException if the root is not a
 * LinearLayout.
 */
package com.dornero.promotions.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.promotions.R;

/**
 * Binding of promotion_header.xml, included by activity_promotion.xml.
 */
public final class PromotionHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    private PromotionHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton) {
        this.rootView = rootView;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            return new PromotionHeaderBinding((LinearLayout) rootView, backButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
