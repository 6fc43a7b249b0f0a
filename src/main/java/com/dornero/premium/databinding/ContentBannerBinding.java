/*
 * Holds typed references to the root and the two buttons of the content_banner layout. Either
 * inflate overload creates the layout and passes its root to bind. bind looks up each button by ID
 * in a fixed order and fails on the first one absent, so a built binding always holds both
 * buttons. The root must be a LinearLayout, since bind casts it to that type.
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
 * Binding of content_banner.xml, the premium subscription banner's content.
 */
public final class ContentBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final KawaUiButton subscribeButton;
    @NonNull
    public final KawaUiButton detailsButton;

    private ContentBannerBinding(@NonNull LinearLayout rootView, @NonNull KawaUiButton subscribeButton, @NonNull KawaUiButton detailsButton) {
        this.rootView = rootView;
        this.subscribeButton = subscribeButton;
        this.detailsButton = detailsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout params for it.
        // Attaching happens below, and only when asked, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.content_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBannerBinding bind(@NonNull View rootView) {
        // id keeps the ID last looked up, so breaking out of the labelled block leaves it naming
        // the missing view. The exception then reports that view by its full resource name; if
        // only details_button is absent, the message names details_button.
        int id;
        missingId:
        {
            id = R.id.subscribe_button;
            KawaUiButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }
            id = R.id.details_button;
            KawaUiButton detailsButton = ViewBindings.findChildViewById(rootView, id);
            if (detailsButton == null) {
                break missingId;
            }

            // Reached only when both lookups found their buttons; a root of any other type than
            // LinearLayout fails this cast.
            return new ContentBannerBinding((LinearLayout) rootView, subscribeButton, detailsButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
