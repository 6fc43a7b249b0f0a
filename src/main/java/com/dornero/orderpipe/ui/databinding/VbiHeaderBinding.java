/*
 * Wraps an inflated item_order_pipe_vbi_header view tree and keeps its KawaUiTextView, found once
 * when bind builds the instance. The inflate overloads all end in the three-argument form, which
 * inflates without attaching, adds the root to the parent only on request, then binds it.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.R;

/**
 * Binding of item_order_pipe_vbi_header.xml.
 */
public final class VbiHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final KawaUiTextView vbiDeliveryHeader;

    private VbiHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The result is cast to KawaUiTextView on assignment, so a view of another class under
        // this id throws ClassCastException, and a missing one leaves the field null.
        this.vbiDeliveryHeader = rootView.findViewById(R.id.vbi_delivery_header);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VbiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VbiHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static VbiHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the header root itself, not the parent.
        View root = inflater.inflate(R.layout.item_order_pipe_vbi_header, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VbiHeaderBinding bind(@NonNull View rootView) {
        return new VbiHeaderBinding((LinearLayout) rootView);
    }
}
