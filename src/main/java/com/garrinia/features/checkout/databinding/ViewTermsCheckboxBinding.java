/*
 * Maps a ConstraintLayout holding a text label and a KawaUiCheckbox onto typed fields.
 * ViewTermsAndConditionsBinding calls bind on the view it finds at R.id.terms_conditions_vbi. Both
 * children are required; the first one missing makes bind throw a NullPointerException naming its
 * id.
 */
package com.garrinia.features.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.features.checkout.R;

public final class ViewTermsCheckboxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final KawaUiTextView termAndCondition;

  @NonNull
  public final KawaUiCheckbox termCheckbox;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout vbiTermsCheckbox;

  public ViewTermsCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull KawaUiTextView termAndCondition, @NonNull KawaUiCheckbox termCheckbox,
      @NonNull ConstraintLayout vbiTermsCheckbox) {
    this.rootView = rootView;
    this.termAndCondition = termAndCondition;
    this.termCheckbox = termCheckbox;
    this.vbiTermsCheckbox = vbiTermsCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsCheckboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A failed lookup breaks out with id still naming the view that was searched.
    missingId: {
      id = R.id.term_and_condition;
      KawaUiTextView termAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termAndCondition == null) {
        break missingId;
      }

      id = R.id.term_checkbox;
      KawaUiCheckbox termCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termCheckbox == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be reported missing. The cast throws
      // ClassCastException for a root of another type.
      ConstraintLayout vbiTermsCheckbox = (ConstraintLayout) rootView;

      return new ViewTermsCheckboxBinding((ConstraintLayout) rootView, termAndCondition,
          termCheckbox, vbiTermsCheckbox);
    }
    // Runs only after a break. It turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
