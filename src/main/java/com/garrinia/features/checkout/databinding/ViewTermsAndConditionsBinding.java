/*
 * Maps a terms block, whose root is a LinearLayout, onto typed fields. It has no inflate method;
 * FragmentCheckoutBinding calls bind on the view at R.id.terms_conditions_view. bind checks two
 * children, then wraps the view at R.id.terms_conditions_vbi in a ViewTermsCheckboxBinding, so the
 * checkbox layout is validated as well. A missing child at either level throws a
 * NullPointerException naming its id.
 */
package com.garrinia.features.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.features.checkout.R;

public final class ViewTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final KawaUiTextView generalTermLabel;

  @NonNull
  public final KawaUiButton termsAndConditions;

  /**
   * Exposed as termsConditionsLayout, although bind finds it under R.id.terms_conditions_vbi.
   */
  @NonNull
  public final ViewTermsCheckboxBinding termsConditionsLayout;

  public ViewTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull KawaUiTextView generalTermLabel, @NonNull KawaUiButton termsAndConditions,
      @NonNull ViewTermsCheckboxBinding termsConditionsLayout) {
    this.rootView = rootView;
    this.generalTermLabel = generalTermLabel;
    this.termsAndConditions = termsAndConditions;
    this.termsConditionsLayout = termsConditionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A failed lookup breaks to the throw below, with id set to the view that was just searched.
    missingId: {
      id = R.id.general_term_and_condistion_label;
      KawaUiTextView generalTermLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalTermLabel == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      KawaUiButton termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms_conditions_vbi;
      View termsConditionsVbi = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsVbi == null) {
        break missingId;
      }
      // Throws from inside ViewTermsCheckboxBinding.bind if the checkbox or its label is missing,
      // so this method never returns a partial binding.
      ViewTermsCheckboxBinding termsConditionsLayoutBinding = ViewTermsCheckboxBinding.bind(termsConditionsVbi);

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new ViewTermsAndConditionsBinding((LinearLayout) rootView, generalTermLabel,
          termsAndConditions, termsConditionsLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
