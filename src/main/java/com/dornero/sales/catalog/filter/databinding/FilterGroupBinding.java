/*
 * Binds the filter_group layout's views to typed fields: a LinearLayout root that holds the title
 * and selected TextViews and the arrow ImageView. inflate builds the layout and passes it to bind.
 * bind looks up each child by id and throws on the first one that is missing.
 */
package com.dornero.sales.catalog.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.sales.catalog.filter.R;

public final class FilterGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView selected;

    @NonNull
    public final ImageView arrow;

    private FilterGroupBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull TextView selected,
            @NonNull ImageView arrow) {
        this.rootView = rootView;
        this.title = title;
        this.selected = selected;
        this.arrow = arrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the parent still supplies the layout params. The view is
        // then added by hand only when attachToParent is set.
        View root = inflater.inflate(R.layout.filter_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the missing
        // view's id, so a single error path can report it.
        missingId:
        {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.selected;
            TextView selected = ViewBindings.findChildViewById(rootView, id);
            if (selected == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new FilterGroupBinding((LinearLayout) rootView, title, selected, arrow);
        }
        // Turns the failing id into its resource name for the message. For example, if title is
        // found but selected is not, the message names R.id.selected.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
