/*
 * Binds the guarantees block, whose only named view is the need-help text. All three inflate
 * overloads end in the one that takes a parent and an attach flag. That overload inflates the
 * layout unattached, adds it to the parent by addView when asked, then passes it to bind, which
 * casts it and looks the text up by id.
 */
package com.dornero.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of cart_guarantees.xml.
 */
public final class GuaranteesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView needHelp;

    private GuaranteesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with this id, so needHelp may be
        // null.
        this.needHelp = rootView.findViewById(R.id.cart_need_help);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuaranteesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuaranteesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static GuaranteesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_guarantees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuaranteesBinding bind(@NonNull View rootView) {
        return new GuaranteesBinding((LinearLayout) rootView);
    }
}
