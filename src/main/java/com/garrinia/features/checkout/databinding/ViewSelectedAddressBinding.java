/*
 * Maps the R.layout.view_selected_address layout onto typed fields. inflate builds the layout and
 * passes its root to bind. bind checks eleven children in a fixed order, wraps the one at
 * R.id.delivery_price in a ViewShippingPriceBinding, and calls the constructor. The root
 * ConstraintLayout is stored twice, as rootView and as rootContainer. Every field is required, so
 * the first missing child makes bind throw a NullPointerException naming its id.
 */
package com.garrinia.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.features.checkout.R;

public final class ViewSelectedAddressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KawaUiTextView address;

  @NonNull
  public final KawaUiTextView addressError;

  @NonNull
  public final KawaUiButton changeAddress;

  @NonNull
  public final ImageView checkedIcon;

  /**
   * Included price binding. Its children are validated by ViewShippingPriceBinding.bind, not by
   * this class.
   */
  @NonNull
  public final ViewShippingPriceBinding deliveryPrice;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final KawaUiTextView nameSurname;

  @NonNull
  public final KawaUiTextView phone;

  /**
   * The same object as rootView. bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final KawaUiTextView zipCodeAndCity;

  /**
   * Stores the arguments unchecked. Callers other than bind must supply non-null views themselves.
   */
  public ViewSelectedAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull KawaUiTextView address, @NonNull KawaUiTextView addressError,
      @NonNull KawaUiButton changeAddress, @NonNull ImageView checkedIcon,
      @NonNull ViewShippingPriceBinding deliveryPrice, @NonNull Barrier endBarrier,
      @NonNull AppCompatImageView logo, @NonNull KawaUiTextView nameSurname,
      @NonNull KawaUiTextView phone, @NonNull ConstraintLayout rootContainer,
      @NonNull Barrier startBarrier, @NonNull KawaUiTextView zipCodeAndCity) {
    this.rootView = rootView;
    this.address = address;
    this.addressError = addressError;
    this.changeAddress = changeAddress;
    this.checkedIcon = checkedIcon;
    this.deliveryPrice = deliveryPrice;
    this.endBarrier = endBarrier;
    this.logo = logo;
    this.nameSurname = nameSurname;
    this.phone = phone;
    this.rootContainer = rootContainer;
    this.startBarrier = startBarrier;
    this.zipCodeAndCity = zipCodeAndCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectedAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than the parent, while the
    // parent, if any, still shapes its layout params.
    View root = inflater.inflate(R.layout.view_selected_address, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectedAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The labeled block turns the first failed lookup into a jump to the throw below. id holds the
    // id searched last, which is the one that failed.
    missingId: {
      // Lookups follow declaration order. If address and phone were both missing, only
      // R.id.address would be reported.
      id = R.id.address;
      KawaUiTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_error;
      KawaUiTextView addressError = ViewBindings.findChildViewById(rootView, id);
      if (addressError == null) {
        break missingId;
      }

      id = R.id.change_address;
      KawaUiButton changeAddress = ViewBindings.findChildViewById(rootView, id);
      if (changeAddress == null) {
        break missingId;
      }

      id = R.id.checked_icon;
      ImageView checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.delivery_price;
      // Checked as a plain View before wrapping. A missing price block is reported as
      // R.id.delivery_price, while a missing child inside it is reported by the nested bind with
      // that child's id.
      View deliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPrice == null) {
        break missingId;
      }
      ViewShippingPriceBinding deliveryPriceBinding = ViewShippingPriceBinding.bind(deliveryPrice);

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.logo;
      // The lookup result is cast to AppCompatImageView on assignment. A view of another class
      // throws ClassCastException instead of taking the break path.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name_surname;
      KawaUiTextView nameSurname = ViewBindings.findChildViewById(rootView, id);
      if (nameSurname == null) {
        break missingId;
      }

      id = R.id.phone;
      KawaUiTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail here. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.start_barrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.zip_code_and_city;
      KawaUiTextView zipCodeAndCity = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeAndCity == null) {
        break missingId;
      }

      // Built only after every required lookup has succeeded.
      return new ViewSelectedAddressBinding((ConstraintLayout) rootView, address, addressError,
          changeAddress, checkedIcon, deliveryPriceBinding, endBarrier, logo, nameSurname, phone,
          rootContainer, startBarrier, zipCodeAndCity);
    }
    // Runs only after a break. It names the missing view through its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
