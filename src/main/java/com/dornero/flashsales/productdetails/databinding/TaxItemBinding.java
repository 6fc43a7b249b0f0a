/*
 * Wraps a layout whose root is itself a single KawaUiTextView, so there are no child lookups and
 * no missing-id path. inflate builds R.layout.item_tax and optionally adds it to parent, and then
 * bind casts the root.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dornero.flashsales.productdetails.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * This class defines a view binding for a tax item (text block) view
 */
public final class TaxItemBinding implements ViewBinding {
    @NonNull
    public final KawaUiTextView rootView;

    public TaxItemBinding(@NonNull KawaUiTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public KawaUiTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TaxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.item_tax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaxItemBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView. A non-null root that is
        // not a KawaUiTextView instead fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TaxItemBinding((KawaUiTextView) rootView);
    }
}
