/*
 * Wraps an already inflated promo code section, giving typed access to its apply button, its
 * KawaUiTextInput and an inner LinearLayout, together with the FrameLayout root. bind searches for
 * the views by id in that order. Any missing one stops the search and throws NullPointerException
 * with the id's resource name, so a binding, once built, holds no null view.
 */
package com.dornero.promotions.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.textinput.KawaUiTextInput;
import com.dornero.promotions.R;

/**
 * Binding of promotion_promo_code.xml, included by activity_promotion.xml.
 */
public final class PromotionPromoCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final KawaUiTextInput promoCodeInput;

    @NonNull
    public final LinearLayout promoCodeLayout;

    private PromotionPromoCodeBinding(@NonNull FrameLayout rootView, @NonNull Button applyButton,
            @NonNull KawaUiTextInput promoCodeInput, @NonNull LinearLayout promoCodeLayout) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.promoCodeInput = promoCodeInput;
        this.promoCodeLayout = promoCodeLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionPromoCodeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets one throw serve all three lookups: each failure breaks to the
        // code after the block, where id still holds the id just searched. Example: a layout
        // without promo_code_input passes the button lookup, then breaks with id set to
        // R.id.promo_code_input, and the message names that entry.
        missingId:
        {
            id = R.id.apply_button;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.promo_code_input;
            KawaUiTextInput promoCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeInput == null) {
                break missingId;
            }

            id = R.id.promo_code_layout;
            LinearLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeLayout == null) {
                break missingId;
            }

            return new PromotionPromoCodeBinding((FrameLayout) rootView, applyButton, promoCodeInput,
                    promoCodeLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
