/*
 * View binding for step_form_page. bind() finds the field list, the container for the views shown
 * below it and the page loader inside a FrameLayout root, while inflate() creates the layout and
 * then binds it. A missing view throws with that view's resource name.
 */
package com.garrinia.features.userengagement.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of step_form_page.xml.
 */
public final class StepFormPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView fieldList;

    @NonNull
    public final LinearLayout bottomViewContainer;

    @NonNull
    public final View pageLoader;

    private StepFormPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fieldList,
            @NonNull LinearLayout bottomViewContainer, @NonNull View pageLoader) {
        this.rootView = rootView;
        this.fieldList = fieldList;
        this.bottomViewContainer = bottomViewContainer;
        this.pageLoader = pageLoader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepFormPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepFormPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view directly; it is added to the parent afterwards only
        // when attachToParent is true, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.step_form_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepFormPageBinding bind(@NonNull View rootView) {
        // id follows the view being looked up, in the order field list, bottom container, loader.
        // The first one not found is the id reported below.
        int id = R.id.field_list;
        RecyclerView fieldList = rootView.findViewById(id);
        if (fieldList != null) {
            id = R.id.bottom_view_container;
            LinearLayout bottomViewContainer = rootView.findViewById(id);
            if (bottomViewContainer != null) {
                id = R.id.page_loader;
                View pageLoader = rootView.findViewById(id);
                if (pageLoader != null) {
                    // The cast requires the root of step_form_page to be a FrameLayout; any other
                    // root type throws ClassCastException here.
                    return new StepFormPageBinding((FrameLayout) rootView, fieldList, bottomViewContainer, pageLoader);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
