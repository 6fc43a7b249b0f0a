/*
 * Binds the widget_banner layout, whose FrameLayout root is also its content container. bind looks
 * up no children, so binding succeeds for any FrameLayout root.
 */
package com.dornero.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.premium.R;

/**
 * Binding of widget_banner.xml, the premium banner's frame: its root is the container its content is added to.
 */
public final class WidgetBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentContainer;

    private WidgetBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetBannerBinding bind(@NonNull View rootView) {
        // This check is explicit because the cast below would not reject null; a null view gives a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields refer to the same view; a root that is not a FrameLayout fails here with
        // ClassCastException.
        FrameLayout contentContainer = (FrameLayout) rootView;
        return new WidgetBannerBinding((FrameLayout) rootView, contentContainer);
    }
}
