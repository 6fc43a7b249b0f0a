/*
 * Binds fragment_agec_info's toolbar and web view, both children of a linear layout root. inflate
 * creates the views and passes the root to bind. bind checks that both children exist, stores them
 * and otherwise throws with the missing view's name.
 */
package com.dornero.features.flashsales.sales.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import com.dornero.features.flashsales.sales.product.R;

/** The views of fragment_agec_info.xml, as the view-binding generator writes them. */
public final class FragmentAgecInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView agecContent;

    /**
     * Private, so instances come only from bind after both lookups succeed.
     */
    private FragmentAgecInfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView agecContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.agecContent = agecContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgecInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form neither uses a parent nor attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgecInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_agec_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgecInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The toolbar is looked up first, so when both views are absent the error names the
            // toolbar.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.agec_content;
            WebView agecContent = ViewBindings.findChildViewById(rootView, id);
            if (agecContent == null) {
                break missingId;
            }

            return new FragmentAgecInfoBinding((LinearLayout) rootView, toolbar, agecContent);
        }
        // getResourceName turns the int id into its package-qualified name for the message; it
        // throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
