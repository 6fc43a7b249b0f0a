/*
 * Binds the content layout's root and its subscribe and router buttons. Either inflate overload
 * creates the layout and hands its root to bind. bind searches for subscribe_button, then
 * router_button, and builds the binding only once both are found; otherwise it throws, naming the
 * first absent one.
 */
package com.dornero.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.premium.R;

/**
 * Binding of content.xml, the premium renewal banner's content.
 */
public final class ContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final KawaUiButton subscribeButton;
    @NonNull
    public final KawaUiButton routerButton;

    private ContentBinding(@NonNull LinearLayout rootView, @NonNull KawaUiButton subscribeButton, @NonNull KawaUiButton routerButton) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.routerButton = routerButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides attaching: the parent is passed to the inflater only for layout
        // params, and a true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block early skips the constructor and lands on the exception, with
        // id still holding the ID of the absent button.
        missingId:
        {
            id = R.id.subscribe_button;
            KawaUiButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }
            id = R.id.router_button;
            KawaUiButton routerButton = ViewBindings.findChildViewById(rootView, id);
            if (routerButton == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; the buttons found are stored as given.
            return new ContentBinding((LinearLayout) rootView, subscribeButton, routerButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
