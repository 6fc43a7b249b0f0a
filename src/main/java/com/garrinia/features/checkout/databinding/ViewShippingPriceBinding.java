/*
 * Maps a price block, a ConstraintLayout with four required children, onto typed fields. It has no
 * inflate method: ViewSelectedAddressBinding and ViewNotSelectedAddressBinding call bind on the
 * view each finds at R.id.delivery_price. A missing child makes bind throw a NullPointerException
 * naming the first missing id. That exception also aborts the enclosing bind, so no address
 * binding is built around a broken price block.
 */
package com.garrinia.features.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.features.checkout.R;

public final class ViewShippingPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KawaUiTextView freeShippingLabel;

  @NonNull
  public final KawaUiTextView previousShippingAmount;

  @NonNull
  public final View previousShippingAmountLine;

  @NonNull
  public final KawaUiTextView shippingAmount;

  /**
   * Stores the views unchecked. Only bind ensures they are present.
   */
  public ViewShippingPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull KawaUiTextView freeShippingLabel,
      @NonNull KawaUiTextView previousShippingAmount,
      @NonNull View previousShippingAmountLine, @NonNull KawaUiTextView shippingAmount) {
    this.rootView = rootView;
    this.freeShippingLabel = freeShippingLabel;
    this.previousShippingAmount = previousShippingAmount;
    this.previousShippingAmountLine = previousShippingAmountLine;
    this.shippingAmount = shippingAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShippingPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each failed lookup breaks to the throw below with id left on the view just searched, so the
    // message names the first child missing in declaration order.
    missingId: {
      id = R.id.free_shipping_label;
      KawaUiTextView freeShippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (freeShippingLabel == null) {
        break missingId;
      }

      id = R.id.previous_shipping_amount;
      KawaUiTextView previousShippingAmount = ViewBindings.findChildViewById(rootView, id);
      if (previousShippingAmount == null) {
        break missingId;
      }

      id = R.id.previous_shipping_amount_line;
      View previousShippingAmountLine = ViewBindings.findChildViewById(rootView, id);
      if (previousShippingAmountLine == null) {
        break missingId;
      }

      id = R.id.shipping_amount;
      KawaUiTextView shippingAmount = ViewBindings.findChildViewById(rootView, id);
      if (shippingAmount == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ViewShippingPriceBinding((ConstraintLayout) rootView, freeShippingLabel,
          previousShippingAmount, previousShippingAmountLine, shippingAmount);
    }
    // Reached only through a break. The resource name is used so the message shows the id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
