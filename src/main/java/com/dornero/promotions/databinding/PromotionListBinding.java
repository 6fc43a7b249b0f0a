/*
 * Wraps an already inflated list section: a FrameLayout root holding a plain view, an inner
 * FrameLayout and a RecyclerView, all found by id. bind looks them up in that order and builds the
 * binding only when every one is present. A missing view throws NullPointerException with its id's
 * resource name. When several are missing, only the first one searched is reported.
 */
package com.dornero.promotions.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.promotions.R;

/**
 * Binding of promotion_list.xml, included by activity_promotion.xml.
 */
public final class PromotionListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View opacity;

    @NonNull
    public final FrameLayout promotionContainer;

    @NonNull
    public final RecyclerView promotionRecyclerView;

    private PromotionListBinding(@NonNull FrameLayout rootView, @NonNull View opacity,
            @NonNull FrameLayout promotionContainer, @NonNull RecyclerView promotionRecyclerView) {
        this.rootView = rootView;
        this.opacity = opacity;
        this.promotionContainer = promotionContainer;
        this.promotionRecyclerView = promotionRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.opacity;
            View opacity = ViewBindings.findChildViewById(rootView, id);
            if (opacity == null) {
                break missingId;
            }

            id = R.id.promotion_container;
            FrameLayout promotionContainer = ViewBindings.findChildViewById(rootView, id);
            if (promotionContainer == null) {
                break missingId;
            }

            id = R.id.promotion_recycler_view;
            // findChildViewById is generic. A view with this id that is not a RecyclerView makes
            // this assignment throw ClassCastException instead of breaking out.
            RecyclerView promotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (promotionRecyclerView == null) {
                break missingId;
            }

            // The cast checks the root's type. A layout whose root is not a FrameLayout fails here
            // with ClassCastException, after all three children were already found.
            return new PromotionListBinding((FrameLayout) rootView, opacity, promotionContainer,
                    promotionRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
