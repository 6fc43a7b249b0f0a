/*
 * Wraps the promotions resume layout, taking its R from the com.garrinia package rather than this
 * module's own. The constructor looks up both separators, the list and the edit text with
 * findViewById, which also matches the root itself. No lookup is checked, so a field is null when
 * the layout has no view with its id. The two-argument inflate attaches to the parent; the
 * one-argument one attaches nowhere.
 */
package com.dornero.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of promotions_resume.xml.
 */
public final class PromotionsResumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final View topSeparator;
    public final RecyclerView promotionsList;
    public final TextView edit;
    public final View bottomSeparator;

    private PromotionsResumeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.topSeparator = rootView.findViewById(R.id.promotions_resume_top_separator);
        this.promotionsList = rootView.findViewById(R.id.promotions_resume_list);
        this.edit = rootView.findViewById(R.id.promotions_resume_edit);
        this.bottomSeparator = rootView.findViewById(R.id.promotions_resume_bottom_separator);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionsResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionsResumeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static PromotionsResumeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added by hand, so the binding wraps the
        // layout's own root and not the parent.
        View root = inflater.inflate(R.layout.promotions_resume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionsResumeBinding bind(@NonNull View rootView) {
        return new PromotionsResumeBinding((LinearLayout) rootView);
    }
}
