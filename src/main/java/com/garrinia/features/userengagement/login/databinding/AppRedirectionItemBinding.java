/*
 * Binds the two TextViews of a redirection list item, title and text, under a LinearLayout root.
 * Both inflate overloads funnel into bind, so an instance is built only once both views have been
 * found. Otherwise bind throws with the missing view's resource name.
 */
package com.garrinia.features.userengagement.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garrinia.R;

/**
 * Binding of item_app_redirection.xml.
 */
public final class AppRedirectionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    private AppRedirectionItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView text,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.text = text;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppRedirectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppRedirectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the returned View the item's own root, which bind needs. A given
        // parent still shapes the layout parameters and is added to only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_app_redirection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppRedirectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // text is checked before title, so when both are missing the exception names text.
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast fails if the item layout's top element is not a LinearLayout.
            return new AppRedirectionItemBinding((LinearLayout) rootView, text, title);
        }
        // Reached only through a break, with id still set to the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
