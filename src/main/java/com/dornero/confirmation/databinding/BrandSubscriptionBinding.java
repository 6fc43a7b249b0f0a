/*
 * Holds the brand subscription screen's root, its brand list and its two title views, all passed
 * in already found. There is no inflate or bind here, so whoever builds it must look the views up
 * first.
 */
package com.dornero.confirmation.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * Binding of fragment_brand_subscription.xml; BrandAlertFragment looks its views up and builds it.
 */
public final class BrandSubscriptionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView brandList;
    public final KawaUiTextView brandSubscriptionSubtitle;
    public final KawaUiTextView brandSubscriptionTitle;

    /**
     * No argument is checked, so a null passed here is stored as it is.
     */
    public BrandSubscriptionBinding(ConstraintLayout rootView, RecyclerView brandList,
            KawaUiTextView brandSubscriptionSubtitle, KawaUiTextView brandSubscriptionTitle) {
        this.rootView = rootView;
        this.brandList = brandList;
        this.brandSubscriptionSubtitle = brandSubscriptionSubtitle;
        this.brandSubscriptionTitle = brandSubscriptionTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
