/*
 * Binds the cart summary screen: the scroll area with its count, edit, done and clear texts, the
 * cart list, a progress bar, a white cover view and the bottom summary view. Three of its blocks
 * are included layouts (ticket, guarantees, empty cart), each bound through its own binding class,
 * so their inner views are reached through those fields. Inflation takes the same path as the
 * other bindings: inflate unattached, add to the parent if asked, then bind.
 */
package com.dornero.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dornero.cart.databinding.EmptyCartBinding;
import com.dornero.cart.databinding.GuaranteesBinding;
import com.dornero.cart.databinding.TicketLayoutBinding;
import com.dornero.orderpipe.ui.common.view.OrderPipeResumeView;
import com.garrinia.R;

/**
 * Binding of fragment_cart_summary.xml.
 */
public final class SummaryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    public final NestedScrollView cartScrollView;
    public final TextView productsCount;
    public final TextView editButton;
    public final TextView doneButton;
    public final TextView clearCart;
    public final RecyclerView cartListRecyclerView;
    public final TicketLayoutBinding ticketLayout;
    public final GuaranteesBinding guaranteesView;
    public final EmptyCartBinding emptyCartInclude;
    public final View cartWhiteScreen;
    public final ProgressBar summaryProgress;
    public final OrderPipeResumeView cartBottomSummaries;

    /**
     * Looks each view up once by id under the root; a view missing from the layout leaves its
     * field null.
     */
    private SummaryBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.cartScrollView = rootView.findViewById(R.id.cart_scroll_view);
        this.productsCount = rootView.findViewById(R.id.cart_products_count);
        this.editButton = rootView.findViewById(R.id.cart_edit_button);
        this.doneButton = rootView.findViewById(R.id.cart_done_button);
        this.clearCart = rootView.findViewById(R.id.cart_clear_cart);
        this.cartListRecyclerView = rootView.findViewById(R.id.cart_list);
        View ticketLayoutView = rootView.findViewById(R.id.cart_ticket_layout);
        // The included ticket layout is bound only when found, and that bind in turn looks up its
        // cost resume, premium and promotions views.
        this.ticketLayout = ticketLayoutView == null ? null : TicketLayoutBinding.bind(ticketLayoutView);
        View guaranteesViewView = rootView.findViewById(R.id.cart_guarantees);
        this.guaranteesView = guaranteesViewView == null ? null : GuaranteesBinding.bind(guaranteesViewView);
        View emptyCartIncludeView = rootView.findViewById(R.id.cart_empty_include);
        // Binding the empty-cart block also binds its own guarantees block, which is separate from
        // guaranteesView above. Each binding looks up its own id: cart_empty_guarantees there,
        // cart_guarantees here.
        this.emptyCartInclude = emptyCartIncludeView == null ? null : EmptyCartBinding.bind(emptyCartIncludeView);
        this.cartWhiteScreen = rootView.findViewById(R.id.cart_white_screen);
        this.summaryProgress = rootView.findViewById(R.id.cart_summary_progress);
        this.cartBottomSummaries = rootView.findViewById(R.id.cart_bottom_summaries);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the view unattached even when a parent is given, so the parent only
        // supplies layout parameters; attachToParent alone decides whether addView runs.
        View root = inflater.inflate(R.layout.fragment_cart_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        return new SummaryBinding((FrameLayout) rootView);
    }
}
