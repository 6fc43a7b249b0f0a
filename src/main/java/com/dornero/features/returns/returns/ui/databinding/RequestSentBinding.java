/*
 * Holds the request-sent screen's scroll view root and its single button. It has no inflate or
 * bind helpers, so the caller must find both views and pass them to the public constructor.
 */
package com.dornero.features.returns.returns.ui.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of fragment_revamp_request_sent.xml.
 */
public final class RequestSentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final KawaUiButton button;

    public RequestSentBinding(
            @NonNull ScrollView rootView,
            @NonNull KawaUiButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
