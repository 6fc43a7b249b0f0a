/*
 * Maps the checkout screen layout onto typed fields, so callers can reach its views without
 * repeated id lookups. inflate builds R.layout.fragment_checkout and hands the new root to bind;
 * bind can also be called on a view inflated elsewhere. bind looks up each child by id, wraps the
 * three included sub-layouts in their own binding classes, and passes everything to the
 * constructor. Fields marked @NonNull must be present, or bind throws a NullPointerException
 * naming the first missing id. Fields marked @Nullable are stored as found and may be null. Every
 * field is final and is set once, in the constructor.
 */
package com.garrinia.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.orderpipe.common.databinding.GuaranteesViewBinding;
import com.dornero.orderpipe.common.databinding.TicketLayoutBinding;
import com.dornero.orderpipe.ui.common.view.OrderPipeResumeView;
import com.garrinia.features.checkout.R;
import com.garrinia.features.checkout.ui.view.BillingModuleView;

public final class FragmentCheckoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final Barrier addressBarrier;

  @Nullable
  public final Barrier addressBarrierBottom;

  @NonNull
  public final BillingModuleView billingModule;

  @Nullable
  public final View billingSeparator;

  @NonNull
  public final RecyclerView cartListRecyclerView;

  @NonNull
  public final NestedScrollView checkoutScrollView;

  @NonNull
  public final RecyclerView deliveryView;

  @NonNull
  public final OrderPipeResumeView goToPayView;

  /**
   * Holds the binding of the included guarantees layout rather than a plain view. The root of that
   * binding is the view found under R.id.guarantees_view.
   */
  @NonNull
  public final GuaranteesViewBinding guaranteesView;

  @NonNull
  public final FrameLayout premiumFragment;

  @Nullable
  public final KawaUiTextView productsTitle;

  @Nullable
  public final MaterialCardView raisedBox;

  @Nullable
  public final View scrollingSpacing;

  @Nullable
  public final KawaUiTextView shippingTitle;

  @Nullable
  public final KawaUiTextView subtitleTablet;

  /**
   * Included binding built by ViewTermsAndConditionsBinding.bind. Its own required children must
   * also exist, or that call throws before this binding is built.
   */
  @NonNull
  public final ViewTermsAndConditionsBinding termsConditionsView;

  /**
   * Included binding for the view found at R.id.ticket_layout, wrapped by
   * TicketLayoutBinding.bind.
   */
  @NonNull
  public final TicketLayoutBinding ticketLayout;

  @Nullable
  public final KawaUiTextView ticketTitle;

  @NonNull
  public final KawaUiTextView title;

  @Nullable
  public final Guideline verticalCenter;

  public FragmentCheckoutBinding(@NonNull ConstraintLayout rootView, @Nullable Barrier addressBarrier,
      @Nullable Barrier addressBarrierBottom, @NonNull BillingModuleView billingModule,
      @Nullable View billingSeparator, @NonNull RecyclerView cartListRecyclerView,
      @NonNull NestedScrollView checkoutScrollView, @NonNull RecyclerView deliveryView,
      @NonNull OrderPipeResumeView goToPayView, @NonNull GuaranteesViewBinding guaranteesView,
      @NonNull FrameLayout premiumFragment, @Nullable KawaUiTextView productsTitle,
      @Nullable MaterialCardView raisedBox, @Nullable View scrollingSpacing,
      @Nullable KawaUiTextView shippingTitle, @Nullable KawaUiTextView subtitleTablet,
      @NonNull ViewTermsAndConditionsBinding termsConditionsView, @NonNull TicketLayoutBinding ticketLayout,
      @Nullable KawaUiTextView ticketTitle, @NonNull KawaUiTextView title,
      @Nullable Guideline verticalCenter) {
    this.rootView = rootView;
    this.addressBarrier = addressBarrier;
    this.addressBarrierBottom = addressBarrierBottom;
    this.billingModule = billingModule;
    this.billingSeparator = billingSeparator;
    this.cartListRecyclerView = cartListRecyclerView;
    this.checkoutScrollView = checkoutScrollView;
    this.deliveryView = deliveryView;
    this.goToPayView = goToPayView;
    this.guaranteesView = guaranteesView;
    this.premiumFragment = premiumFragment;
    this.productsTitle = productsTitle;
    this.raisedBox = raisedBox;
    this.scrollingSpacing = scrollingSpacing;
    this.shippingTitle = shippingTitle;
    this.subtitleTablet = subtitleTablet;
    this.termsConditionsView = termsConditionsView;
    this.ticketLayout = ticketLayout;
    this.ticketTitle = ticketTitle;
    this.title = title;
    this.verticalCenter = verticalCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // the parent can still supply layout params. The root is then added by hand only if requested.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    // A required lookup that fails breaks out of this labeled block, skipping the constructor and
    // reaching the throw below. At that point id still holds the id that was just searched.
    missingId: {
      // The optional barriers are looked up with no null check and go into the binding as found,
      // even when null.
      Barrier addressBarrier = ViewBindings.findChildViewById(rootView, R.id.address_barrier);

      Barrier addressBarrierBottom = ViewBindings.findChildViewById(rootView, R.id.address_barrier_bottom);

      // id is set before each required lookup so that a break reports the right view. For example,
      // a layout without the billing module ends with a message naming R.id.billing_module.
      id = R.id.billing_module;
      BillingModuleView billingModule = ViewBindings.findChildViewById(rootView, id);
      if (billingModule == null) {
        break missingId;
      }

      View billingSeparator = ViewBindings.findChildViewById(rootView, R.id.billing_separator);
      id = R.id.cart_list_recycler_view;
      RecyclerView cartListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartListRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkout_scroll_view;
      NestedScrollView checkoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutScrollView == null) {
        break missingId;
      }

      id = R.id.delivery_view;
      RecyclerView deliveryView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryView == null) {
        break missingId;
      }

      id = R.id.go_to_pay_view;
      OrderPipeResumeView goToPayView = ViewBindings.findChildViewById(rootView, id);
      if (goToPayView == null) {
        break missingId;
      }

      id = R.id.guarantees_view;
      // Found as a plain View and checked here before being wrapped. Only the included binding
      // knows the children inside it.
      View guaranteesView = ViewBindings.findChildViewById(rootView, id);
      if (guaranteesView == null) {
        break missingId;
      }
      GuaranteesViewBinding guaranteesViewBinding = GuaranteesViewBinding.bind(guaranteesView);

      id = R.id.premium_fragment;
      FrameLayout premiumFragment = ViewBindings.findChildViewById(rootView, id);
      if (premiumFragment == null) {
        break missingId;
      }

      // The four lookups between here and R.id.terms_conditions_view are all optional and need no
      // break.
      KawaUiTextView productsTitle = ViewBindings.findChildViewById(rootView, R.id.products_title);

      MaterialCardView raisedBox = ViewBindings.findChildViewById(rootView, R.id.raised_box);

      View scrollingSpacing = ViewBindings.findChildViewById(rootView, R.id.scrolling_spacing);
      KawaUiTextView shippingTitle = ViewBindings.findChildViewById(rootView, R.id.shipping_title);

      KawaUiTextView subtitleTablet = ViewBindings.findChildViewById(rootView, R.id.subtitle_tablet);

      id = R.id.terms_conditions_view;
      View termsConditionsView = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsView == null) {
        break missingId;
      }
      // Throws its own NullPointerException if the included layout lacks one of its required
      // children, so this method never returns a partial binding.
      ViewTermsAndConditionsBinding termsConditionsViewBinding = ViewTermsAndConditionsBinding.bind(termsConditionsView);

      id = R.id.ticket_layout;
      View ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }
      TicketLayoutBinding ticketLayoutBinding = TicketLayoutBinding.bind(ticketLayout);

      KawaUiTextView ticketTitle = ViewBindings.findChildViewById(rootView, R.id.ticket_title);

      id = R.id.title;
      // The lookup result is cast to the declared type on assignment. A view of another class
      // throws ClassCastException instead of taking the break path.
      KawaUiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      Guideline verticalCenter = ViewBindings.findChildViewById(rootView, R.id.vertical_center);

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a root of
      // another type.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, addressBarrier,
          addressBarrierBottom, billingModule, billingSeparator, cartListRecyclerView,
          checkoutScrollView, deliveryView, goToPayView, guaranteesViewBinding, premiumFragment,
          productsTitle, raisedBox, scrollingSpacing, shippingTitle, subtitleTablet,
          termsConditionsViewBinding, ticketLayoutBinding, ticketTitle, title, verticalCenter);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
