/*
 * Gives callers direct references to the checkout price ticket's views, so each view is looked up
 * only once. bind receives the inflated root and casts it, and the private constructor searches
 * that root for every child by ID. getRoot returns the same root afterwards.
 */
package com.dornero.orderpipe.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.promotion.ui.PromotionsView;
import com.garrinia.R;

/**
 * Binding of ticket_layout.xml, the checkout's price ticket: cart value and its retail price, savings, the
 * promotions line and discount, the shipping fees.
 */
public final class TicketLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * These fields carry no null annotation: each holds whatever the lookup in the constructor
     * returned, and nothing checks it afterwards.
     */
    public final KawaUiTextView cartValue;
    public final KawaUiTextView cartValueMSRP;
    public final KawaUiTextView savingName;
    public final KawaUiTextView savingValue;
    public final KawaUiTextView promotion;
    public final Group promotionGroup;
    public final PromotionsView promotionsView;
    public final RecyclerView shippingFeesRecyclerView;

    /**
     * findViewById searches the root and all its descendants and returns null for an ID that is
     * not present, so a view missing from the layout leaves its field null instead of failing
     * here.
     */
    private TicketLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.cartValue = rootView.findViewById(R.id.ticket_cart_value);
        this.cartValueMSRP = rootView.findViewById(R.id.ticket_cart_value_msrp);
        this.savingName = rootView.findViewById(R.id.ticket_saving_name);
        this.savingValue = rootView.findViewById(R.id.ticket_saving_value);
        this.promotion = rootView.findViewById(R.id.ticket_promotion);
        this.promotionGroup = rootView.findViewById(R.id.ticket_promotion_group);
        this.promotionsView = rootView.findViewById(R.id.ticket_promotions_view);
        this.shippingFeesRecyclerView = rootView.findViewById(R.id.ticket_shipping_fees);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketLayoutBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new TicketLayoutBinding((LinearLayout) rootView);
    }
}
