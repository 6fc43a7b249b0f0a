/*
 * Maps the R.layout.view_not_selected_address layout onto typed fields. inflate builds the layout
 * and passes its root to bind. bind checks each required child in turn, wraps the price block in a
 * ViewShippingPriceBinding, and calls the constructor. The root ConstraintLayout is exposed twice,
 * as rootView and as select. Any missing child makes bind throw a NullPointerException naming the
 * first missing id.
 */
package com.garrinia.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.features.checkout.R;

public final class ViewNotSelectedAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An included binding rather than a view. Its root is the child found at R.id.delivery_price.
   */
  @NonNull
  public final ViewShippingPriceBinding deliveryPrice;

  @NonNull
  public final KawaUiTextView info;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout select;

  @NonNull
  public final KawaUiButton selectAddressCta;

  @NonNull
  public final Barrier startBarrier;

  public ViewNotSelectedAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewShippingPriceBinding deliveryPrice, @NonNull KawaUiTextView info,
      @NonNull ImageView logo, @NonNull ConstraintLayout select,
      @NonNull KawaUiButton selectAddressCta, @NonNull Barrier startBarrier) {
    this.rootView = rootView;
    this.deliveryPrice = deliveryPrice;
    this.info = info;
    this.logo = logo;
    this.select = select;
    this.selectAddressCta = selectAddressCta;
    this.startBarrier = startBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotSelectedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root. Adding it to the parent is left
    // to the next step.
    View root = inflater.inflate(R.layout.view_not_selected_address, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotSelectedAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.delivery_price;
      // Found as a plain View, then wrapped. ViewShippingPriceBinding.bind throws for its own
      // missing children before this method goes on.
      View deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }
      ViewShippingPriceBinding deliveryPriceBinding = ViewShippingPriceBinding.bind(deliveryPrice);

      id = R.id.info;
      KawaUiTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // select is the root itself, taken with no lookup, so it can never be the reported missing
      // view. The cast throws ClassCastException for a root that is not a ConstraintLayout.
      ConstraintLayout select = (ConstraintLayout) rootView;

      // The button is looked up under R.id.select, so a break here reports that id.
      id = R.id.select;
      KawaUiButton selectAddressCta = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressCta == null) {
        break missingId;
      }

      id = R.id.start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      return new ViewNotSelectedAddressBinding((ConstraintLayout) rootView, deliveryPriceBinding,
          info, logo, select, selectAddressCta, startBarrier);
    }
    // Reached only through a break. The resource name of id identifies the first required view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
