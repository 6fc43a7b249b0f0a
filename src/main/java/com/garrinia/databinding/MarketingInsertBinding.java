/*
 * Creates the marketing insert layout when asked and binds its title, content and button views to
 * fields, wrapping the root view as it is.
 */
package com.garrinia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrinia.R;

/** Binding of marketing_insert.xml: the catalogue's marketing insert (title, content, call to action). */
public final class MarketingInsertBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView content;

    @NonNull
    public final Button button;

    private MarketingInsertBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView content,
            @NonNull Button button) {
        this.rootView = rootView;
        this.title = title;
        this.content = content;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketingInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching and added afterwards, so root is the inflated layout itself
        // and not the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.marketing_insert, parent, false);
        // parent has to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketingInsertBinding bind(@NonNull View rootView) {
        // The lookups are passed on unchecked. An id absent from the layout leaves that field
        // null, and a view of another type throws ClassCastException here.
        return new MarketingInsertBinding(rootView, rootView.findViewById(R.id.marketing_insert_title),
                rootView.findViewById(R.id.marketing_insert_content), rootView.findViewById(R.id.marketing_insert_button));
    }
}
