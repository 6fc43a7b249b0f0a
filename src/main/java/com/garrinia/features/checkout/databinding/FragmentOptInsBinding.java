/*
 * Binds the opt-ins fragment's layout. inflate builds the view tree and hands it to bind. bind
 * looks up the list and the button by id, then either returns a binding that holds both or throws,
 * naming the first id it could not find.
 */
package com.garrinia.features.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.garrinia.features.checkout.R;

/**
 * Binding of fragment_opt_ins.xml: the checkout's opt-ins list and its general terms' button
 * (TermsAndConditionsFragment).
 */
public final class FragmentOptInsBinding implements ViewBinding {
  /**
   * The layout's root, handed back by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView optInsList;

  @NonNull
  public final KawaUiButton termsAndConditionsButton;

  /**
   * Only bind calls this constructor, and only after both lookups succeed, so the two public views
   * are never null.
   */
  private FragmentOptInsBinding(@NonNull View rootView, @NonNull RecyclerView optInsList,
      @NonNull KawaUiButton termsAndConditionsButton) {
    this.rootView = rootView;
    this.optInsList = optInsList;
    this.termsAndConditionsButton = termsAndConditionsButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptInsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so it takes layout params from parent
    // without being added to it. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_opt_ins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptInsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the missing one.
    int id;
    // A labelled block: each failed lookup breaks out with id still set, and control falls through
    // to the throw below.
    missingId: {
      id = R.id.opt_ins_list;
      RecyclerView optInsList = ViewBindings.findChildViewById(rootView, id);
      if (optInsList == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_button;
      KawaUiButton termsAndConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsButton == null) {
        break missingId;
      }

      return new FragmentOptInsBinding(rootView, optInsList, termsAndConditionsButton);
    }
    // getResourceName returns the full "package:type/name" form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
