/*
 * Holds the views of the highlight banner layout: a FrameLayout root wrapping one
 * HighlightBannerUiView. inflate builds the view tree and hands the root to bind, which finds the
 * banner child and wraps both, so every binding it returns holds a non-null banner.
 */
package com.garrinia.features.home.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.features.home.ui.R;
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightBannerUiView;

/**
 * Binding of highlight_banner.xml.
 */
public final class HighlightBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HighlightBannerUiView highlightBanner;

    private HighlightBannerBinding(@NonNull FrameLayout rootView, @NonNull HighlightBannerUiView highlightBanner) {
        this.rootView = rootView;
        this.highlightBanner = highlightBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HighlightBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout params generated for it; attaching
        // happens below, and when attachToParent is true the parent must be non-null, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.highlight_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighlightBannerBinding bind(@NonNull View rootView) {
        int id = R.id.highlight_banner;
        // The search runs below the root; a layout without this ID fails here with a
        // NullPointerException naming the resource, not later when the field is used.
        HighlightBannerUiView highlightBanner = ViewBindings.findChildViewById(rootView, id);
        if (highlightBanner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new HighlightBannerBinding((FrameLayout) rootView, highlightBanner);
    }
}
