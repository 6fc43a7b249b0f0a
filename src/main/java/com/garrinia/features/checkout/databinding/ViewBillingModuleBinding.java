/*
 * Maps the R.layout.view_billing_module layout, whose root is a FrameLayout, onto typed fields.
 * inflate builds the layout and passes its root to bind. bind looks up seven children by id in a
 * fixed order and then calls the constructor. Every field is required: the first child not found
 * stops bind with a NullPointerException naming its id, so no partial binding is ever returned.
 */
package com.garrinia.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.features.checkout.R;

public final class ViewBillingModuleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KawaUiTextView billingAddress;

  @NonNull
  public final Group billingInfoGroup;

  @NonNull
  public final KawaUiTextView billingInformation;

  @NonNull
  public final ConstraintLayout billingModuleContainer;

  @NonNull
  public final KawaUiButton billingModuleCta;

  @NonNull
  public final View billingSeparator;

  @NonNull
  public final KawaUiTextView title;

  /**
   * Stores the given views as they are. Only bind guarantees that none of them is null.
   */
  public ViewBillingModuleBinding(@NonNull FrameLayout rootView,
      @NonNull KawaUiTextView billingAddress, @NonNull Group billingInfoGroup,
      @NonNull KawaUiTextView billingInformation,
      @NonNull ConstraintLayout billingModuleContainer, @NonNull KawaUiButton billingModuleCta,
      @NonNull View billingSeparator, @NonNull KawaUiTextView title) {
    this.rootView = rootView;
    this.billingAddress = billingAddress;
    this.billingInfoGroup = billingInfoGroup;
    this.billingInformation = billingInformation;
    this.billingModuleContainer = billingModuleContainer;
    this.billingModuleCta = billingModuleCta;
    this.billingSeparator = billingSeparator;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillingModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root rather than the parent. The
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_billing_module, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillingModuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was searched.
    // The throw after the block then names that view.
    missingId: {
      // Lookups run in declaration order, so when several views are missing, only the first in
      // this order is reported.
      id = R.id.billing_address;
      KawaUiTextView billingAddress = ViewBindings.findChildViewById(rootView, id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.billing_info_group;
      Group billingInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoGroup == null) {
        break missingId;
      }

      id = R.id.billing_information;
      KawaUiTextView billingInformation = ViewBindings.findChildViewById(rootView, id);
      if (billingInformation == null) {
        break missingId;
      }

      id = R.id.billing_module_container;
      ConstraintLayout billingModuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingModuleContainer == null) {
        break missingId;
      }

      id = R.id.billing_module_cta;
      KawaUiButton billingModuleCta = ViewBindings.findChildViewById(rootView, id);
      if (billingModuleCta == null) {
        break missingId;
      }

      id = R.id.billing_separator;
      View billingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (billingSeparator == null) {
        break missingId;
      }

      id = R.id.title;
      KawaUiTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new ViewBillingModuleBinding((FrameLayout) rootView, billingAddress, billingInfoGroup,
          billingInformation, billingModuleContainer, billingModuleCta, billingSeparator, title);
    }
    // Runs only after a break. It converts the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
