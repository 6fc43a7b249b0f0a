/*
 * Gives typed access to the street suggestions popup layout: a FrameLayout root and the
 * RecyclerView under recycler_view. inflate builds recommendation_popup detached, attaches it only
 * when asked and passes it to bind. bind either returns the binding or throws, naming
 * recycler_view. This class holds views only and sets no adapter or data on the list.
 */
package com.garrinia.features.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.features.delivery.R;

/**
 * Binding of recommendation_popup.xml, the street suggestions popup.
 */
public final class RecommendationPopupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecommendationPopupBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendationPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendationPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the popup root is what bind receives; attaching by hand
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recommendation_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendationPopupBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            // Only the root's descendants are searched, so a RecyclerView that was itself the root
            // would not be found.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a layout whose top view has another class fails
            // here with a ClassCastException.
            return new RecommendationPopupBinding((FrameLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
