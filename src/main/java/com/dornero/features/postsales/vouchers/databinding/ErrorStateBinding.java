/*
 * Holds the error state's views: the caller finds the root, the retry button and the error layout
 * and passes them to the public constructor, and getRoot hands the root back.
 */
package com.dornero.features.postsales.vouchers.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of activity_vouchers.xml's error state: its layout and its retry button.
 */
public final class ErrorStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final KawaUiButton cta;

    @NonNull
    public final LinearLayout errorStateLayout;

    public ErrorStateBinding(@NonNull View rootView, @NonNull KawaUiButton cta, @NonNull LinearLayout errorStateLayout) {
        this.rootView = rootView;
        this.cta = cta;
        this.errorStateLayout = errorStateLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
