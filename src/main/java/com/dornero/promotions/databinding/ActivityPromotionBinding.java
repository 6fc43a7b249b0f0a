/*
 * Gives typed access to the promotions screen's root, close button, focus holder and progress bar,
 * and to the bindings of its header, promo code and promotion list sections. inflate builds the
 * layout and passes its root to bind. bind finds each view by ID in declaration order and hands
 * each included section's view to that section's binding. Lookup stops at the first absent ID, so
 * a built binding holds every member.
 */
package com.dornero.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.promotions.R;

/**
 * Binding of activity_promotion.xml, with the bindings of its three included layouts.
 */
public final class ActivityPromotionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Typed as a plain View, so the layout may use any view type under this ID.
     */
    @NonNull
    public final View focusHolder;

    /**
     * A nested binding rather than a view; the header's views are reached through it.
     */
    @NonNull
    public final PromotionHeaderBinding header;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final PromotionPromoCodeBinding promoCodeView;

    @NonNull
    public final PromotionListBinding promotionView;

    private ActivityPromotionBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
            @NonNull View focusHolder, @NonNull PromotionHeaderBinding header, @NonNull ProgressBar progressView,
            @NonNull PromotionPromoCodeBinding promoCodeView, @NonNull PromotionListBinding promotionView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.focusHolder = focusHolder;
        this.header = header;
        this.progressView = progressView;
        this.promoCodeView = promoCodeView;
        this.promotionView = promotionView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching is done below when
        // asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPromotionBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the ID being looked up, so breaking out of this block leaves it naming the
        // absent view.
        missingId:
        {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.focus_holder;
            View focusHolder = ViewBindings.findChildViewById(rootView, id);
            if (focusHolder == null) {
                break missingId;
            }

            id = R.id.header;
            // Each include is found by its own ID in this layout. The view found is the included
            // layout's root, and that layout's binding binds it before the search goes on.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            PromotionHeaderBinding binding_header = PromotionHeaderBinding.bind(header);

            id = R.id.progress_view;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            // If promo_code_view is absent, the header has already been bound, but nothing is
            // built, and the message names promo_code_view's resource.
            id = R.id.promo_code_view;
            View promoCodeView = ViewBindings.findChildViewById(rootView, id);
            if (promoCodeView == null) {
                break missingId;
            }
            PromotionPromoCodeBinding binding_promoCodeView = PromotionPromoCodeBinding.bind(promoCodeView);

            id = R.id.promotion_view;
            View promotionView = ViewBindings.findChildViewById(rootView, id);
            if (promotionView == null) {
                break missingId;
            }
            PromotionListBinding binding_promotionView = PromotionListBinding.bind(promotionView);

            // rootView must be a FrameLayout; any other root fails this cast after all lookups
            // succeed.
            return new ActivityPromotionBinding((FrameLayout) rootView, closeButton, focusHolder, binding_header,
                    progressView, binding_promoCodeView, binding_promotionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
