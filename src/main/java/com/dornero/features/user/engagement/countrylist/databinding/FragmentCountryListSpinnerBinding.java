/*
 * Holds the country spinner's root layout, an inner container, its image and its label. inflate
 * creates the layout under an optional parent. bind finds the three children by id and throws a
 * NullPointerException naming the first one missing.
 */
package com.dornero.features.user.engagement.countrylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.R;

public final class FragmentCountryListSpinnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * An inner LinearLayout, distinct from the root that getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView countrySpinnerImg;

    @NonNull
    public final KawaUiTextView countrySpinnerLbl;

    private FragmentCountryListSpinnerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ImageView countrySpinnerImg, @NonNull KawaUiTextView countrySpinnerLbl) {
        this.rootView = rootView;
        this.container = container;
        this.countrySpinnerImg = countrySpinnerImg;
        this.countrySpinnerLbl = countrySpinnerLbl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCountryListSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind works on the new root itself. The root is added to
        // parent afterwards only when asked, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.fragment_country_list_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCountryListSpinnerBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup, so the message after a break names the missing view. The
        // container is checked first, then the image, then the label.
        missingId:
        {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.country_spinner_img;
            ImageView countrySpinnerImg = ViewBindings.findChildViewById(rootView, id);
            if (countrySpinnerImg == null) {
                break missingId;
            }
            id = R.id.country_spinner_lbl;
            KawaUiTextView countrySpinnerLbl = ViewBindings.findChildViewById(rootView, id);
            if (countrySpinnerLbl == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws.
            return new FragmentCountryListSpinnerBinding((LinearLayout) rootView, container, countrySpinnerImg,
                    countrySpinnerLbl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
