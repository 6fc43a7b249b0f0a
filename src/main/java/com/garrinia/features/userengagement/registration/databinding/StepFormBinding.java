/*
 * View binding for the step_form layout. inflate() builds the layout and passes its root to
 * bind(), which looks up the toolbar, page counter, page pager and loader by id and wraps them
 * together with the root. The root must be a FrameLayout because bind() casts it, and all four
 * views must be present or binding fails.
 */
package com.garrinia.features.userengagement.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.garrinia.R;

/**
 * Binding of step_form.xml.
 */
public final class StepFormBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView stepFormCounter;

    @NonNull
    public final ViewPager2 stepFormViewPager;

    @NonNull
    public final View stepFormLoader;

    private StepFormBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView stepFormCounter,
            @NonNull ViewPager2 stepFormViewPager, @NonNull View stepFormLoader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stepFormCounter = stepFormCounter;
        this.stepFormViewPager = stepFormViewPager;
        this.stepFormLoader = stepFormLoader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, with parent used only for layout params, and
        // then added to parent when asked, so bind() receives the same root in both cases.
        View root = inflater.inflate(R.layout.step_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StepFormBinding bind(@NonNull View rootView) {
        // Each lookup first reassigns id, so when a view is missing, id still holds that view's id
        // and the exception names it. Lookups stop at the first view not found.
        int id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar != null) {
            id = R.id.step_form_counter;
            TextView stepFormCounter = rootView.findViewById(id);
            if (stepFormCounter != null) {
                id = R.id.step_form_view_pager;
                ViewPager2 stepFormViewPager = rootView.findViewById(id);
                if (stepFormViewPager != null) {
                    id = R.id.step_form_loader;
                    View stepFormLoader = rootView.findViewById(id);
                    if (stepFormLoader != null) {
                        return new StepFormBinding((FrameLayout) rootView, toolbar, stepFormCounter, stepFormViewPager,
                                stepFormLoader);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
