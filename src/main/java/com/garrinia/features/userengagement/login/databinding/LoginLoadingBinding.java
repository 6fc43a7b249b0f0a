/*
 * Wraps the inflated login_loading layout so callers get its root already typed as a FrameLayout.
 * Both inflate overloads end in bind, which checks the view for null and casts it; the layout has
 * no child views referenced here, so the binding holds only the root.
 */
package com.garrinia.features.userengagement.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of login_loading.xml.
 */
public final class LoginLoadingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LoginLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params;
        // attaching is done by hand below, and attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.login_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginLoadingBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the root of login_loading to be a FrameLayout; any other root type
        // throws a ClassCastException here.
        return new LoginLoadingBinding((FrameLayout) rootView);
    }
}
