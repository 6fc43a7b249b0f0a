/*
 * Exposes the promotion row's name and discount texts, found by id once in the constructor, so a
 * PromotionViewHolder can reach them without further searches. The inflate overloads differ only
 * in parent and attachment: none, a parent to join, or an explicit choice; all of them pass
 * through bind.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of item_resume_promotion.xml.
 */
public final class ItemResumePromotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView promotionName;
    public final TextView promotionDiscount;

    private ItemResumePromotionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.promotionName = rootView.findViewById(R.id.promotion_name);
        this.promotionDiscount = rootView.findViewById(R.id.promotion_discount);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumePromotionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout params from the XML and the view is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumePromotionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemResumePromotionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_resume_promotion, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, as addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumePromotionBinding bind(@NonNull View rootView) {
        return new ItemResumePromotionBinding((LinearLayout) rootView);
    }
}
