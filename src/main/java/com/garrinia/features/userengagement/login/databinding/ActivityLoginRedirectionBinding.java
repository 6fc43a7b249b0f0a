/*
 * Gives typed access to the login-redirection screen's list, title and toolbar under a
 * LinearLayout root. Both inflate overloads end in bind, which looks each view up once and hands
 * all of them to the private constructor, so every returned instance has all three views. A layout
 * lacking one of the IDs fails in bind with an exception naming that ID, so no partial binding is
 * ever produced.
 */
package com.garrinia.features.userengagement.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.R;

/**
 * Binding of activity_login_redirection.xml.
 */
public final class ActivityLoginRedirectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView loginRedirectionList;

    @NonNull
    public final KawaUiTextView loginRedirectionTitle;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityLoginRedirectionBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView loginRedirectionList,
            @NonNull KawaUiTextView loginRedirectionTitle,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loginRedirectionList = loginRedirectionList;
        this.loginRedirectionTitle = loginRedirectionTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginRedirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false even when attaching, so the parent still supplies layout
        // parameters but the returned View is the layout's own root rather than the parent, which
        // is what bind needs; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_redirection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginRedirectionBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; when a break leaves the labelled block, it still
        // names the view that was missing.
        int id;
        missingId:
        {
            // Lookups run in this order, so if several views are missing, only the first is
            // reported, here login_redirection_list.
            id = R.id.login_redirection_list;
            RecyclerView loginRedirectionList = ViewBindings.findChildViewById(rootView, id);
            if (loginRedirectionList == null) {
                break missingId;
            }

            id = R.id.login_redirection_title;
            KawaUiTextView loginRedirectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginRedirectionTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; this line is reached only
            // after all three lookups returned a view.
            return new ActivityLoginRedirectionBinding((LinearLayout) rootView, loginRedirectionList, loginRedirectionTitle, toolbar);
        }
        // getResourceName turns the integer ID into its resource name, so a missing toolbar is
        // reported by a name ending in id/toolbar rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
