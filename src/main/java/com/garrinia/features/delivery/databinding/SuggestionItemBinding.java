/*
 * Gives typed access to one street suggestion row: a LinearLayout root with the address and
 * address_line TextViews. inflate builds suggestion_item detached, attaches it on request and ends
 * in bind. bind looks the two IDs up in order and throws, naming the first one missing. Unlike the
 * other bindings here, the root is a LinearLayout, so bind's cast and getRoot use that type.
 */
package com.garrinia.features.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.features.delivery.R;

/**
 * Binding of suggestion_item.xml, one street suggestion.
 */
public final class SuggestionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView addressLine;

    private SuggestionItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView address,
            @NonNull TextView addressLine) {
        this.rootView = rootView;
        this.address = address;
        this.addressLine = addressLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false lets the row take layout params from that parent
     * while leaving the adding to the caller. This suits containers such as RecyclerView that add
     * item views themselves.
     */
    @NonNull
    public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            // Reached only once address was found; if both TextViews are missing, the exception
            // names address, not address_line.
            id = R.id.address_line;
            TextView addressLine = ViewBindings.findChildViewById(rootView, id);
            if (addressLine == null) {
                break missingId;
            }

            return new SuggestionItemBinding((LinearLayout) rootView, address, addressLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
