/*
 * Binds a country row, a flag image and a label, under a LinearLayout root. inflate creates the
 * row from item_country and passes its root to bind, while bind can also be called directly on a
 * row that is already inflated. Both paths check that each view exists before building the
 * binding, and they throw with the missing view's name if one does not.
 */
package com.garrinia.features.userengagement.login.databinding;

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

/**
 * Binding of item_country.xml.
 */
public final class CountryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final KawaUiTextView label;

    private CountryItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView flag,
            @NonNull KawaUiTextView label) {
        this.rootView = rootView;
        this.flag = flag;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the row is created detached and without a container's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes inflate return the row itself, not the parent, so bind always gets
        // the row root.
        View root = inflater.inflate(R.layout.item_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // flag is looked up first, so a row missing both views reports flag.
            id = R.id.flag;
            // findChildViewById searches below the root, so the root's own ID never matches here.
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            id = R.id.label;
            KawaUiTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new CountryItemBinding((LinearLayout) rootView, flag, label);
        }
        // Turns the ID left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
