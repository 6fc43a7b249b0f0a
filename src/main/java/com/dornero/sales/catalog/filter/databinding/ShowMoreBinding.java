/*
 * Binds the show_more layout. inflate builds the view tree, and bind finds the required TextView
 * under the FrameLayout root and keeps both. If the child is missing, binding stops with an
 * exception naming that id instead of leaving a null field.
 */
package com.dornero.sales.catalog.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.sales.catalog.filter.R;

public final class ShowMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView showMore;

    private ShowMoreBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView showMore) {
        this.rootView = rootView;
        this.showMore = showMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attached by hand after inflation, so the value returned is the layout's own root, not
        // parent.
        View root = inflater.inflate(R.layout.show_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id holds the last id looked up, so after the break it names the child that was not
            // found.
            id = R.id.show_more;
            TextView showMore = ViewBindings.findChildViewById(rootView, id);
            if (showMore == null) {
                break missingId;
            }

            return new ShowMoreBinding((FrameLayout) rootView, showMore);
        }
        // getResourceName gives the full package:type/entry name, which makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
