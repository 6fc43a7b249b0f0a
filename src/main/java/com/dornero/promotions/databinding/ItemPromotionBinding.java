/*
 * Holds typed references to the three views of one promotion row so a holder can reuse them on
 * every bind. inflate builds the row's view tree and passes it to bind. bind looks up the name
 * text, the check box and the validity text by id, in that order, and wraps them with the root.
 * The first view not found ends the lookup with an exception that names its id.
 */
package com.dornero.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.promotions.R;

/**
 * Binding of item_promotion.xml, one row of the promotions screen's list.
 */
public final class ItemPromotionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView promotionName;

    @NonNull
    public final CheckBox promotionSelected;

    @NonNull
    public final TextView promotionUntil;

    private ItemPromotionBinding(@NonNull LinearLayout rootView, @NonNull TextView promotionName,
            @NonNull CheckBox promotionSelected, @NonNull TextView promotionUntil) {
        this.rootView = rootView;
        this.promotionName = promotionName;
        this.promotionSelected = promotionSelected;
        this.promotionUntil = promotionUntil;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The row is inflated with attachToRoot false even when it is to be attached. With true,
        // LayoutInflater returns the parent rather than the row, and bind would search the wrong
        // view. The parent still supplies the row's layout params.
        View root = inflater.inflate(R.layout.item_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromotionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id naming the view
        // that was not found, and the later lookups are skipped.
        missingId:
        {
            id = R.id.promotion_name;
            TextView promotionName = ViewBindings.findChildViewById(rootView, id);
            if (promotionName == null) {
                break missingId;
            }

            id = R.id.promotion_selected;
            CheckBox promotionSelected = ViewBindings.findChildViewById(rootView, id);
            if (promotionSelected == null) {
                break missingId;
            }

            id = R.id.promotion_until;
            TextView promotionUntil = ViewBindings.findChildViewById(rootView, id);
            if (promotionUntil == null) {
                break missingId;
            }

            return new ItemPromotionBinding((LinearLayout) rootView, promotionName, promotionSelected,
                    promotionUntil);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
