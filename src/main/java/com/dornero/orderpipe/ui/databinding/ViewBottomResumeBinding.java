/*
 * Wraps an inflated view_bottom_resume view tree and keeps seven of its views, from its price line
 * to its KawaUiButton, each found once in the constructor. bind builds the instance. The inflate
 * overloads inflate detached, attach by hand when asked and then bind.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.kawaui.atom.textview.price.KawaUiPrice;
import com.garrinia.R;

/**
 * Binding of view_bottom_resume.xml.
 */
public final class ViewBottomResumeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final LinearLayout priceLine;
    public final KawaUiTextView total;
    public final KawaUiPrice totalPrice;
    public final TextView totalSaving;
    public final KawaUiTextView billNote;
    public final KawaUiTextView continueShopping;
    public final KawaUiButton continueAction;

    private ViewBottomResumeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById matches views nested at any depth, the root itself included, and any id the
        // layout lacks leaves its field null.
        this.priceLine = rootView.findViewById(R.id.price_line);
        this.total = rootView.findViewById(R.id.resume_total);
        // Each result is cast to its field's type on assignment, so a view of another class under
        // the id throws ClassCastException here.
        this.totalPrice = rootView.findViewById(R.id.resume_total_price);
        this.totalSaving = rootView.findViewById(R.id.resume_total_saving);
        this.billNote = rootView.findViewById(R.id.resume_bill_note);
        this.continueShopping = rootView.findViewById(R.id.resume_continue_shopping);
        this.continueAction = rootView.findViewById(R.id.resume_continue_action);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBottomResumeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBottomResumeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ViewBottomResumeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False makes inflate return the layout's root, which bind needs, not the parent.
        View root = inflater.inflate(R.layout.view_bottom_resume, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBottomResumeBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast fails.
        return new ViewBottomResumeBinding((LinearLayout) rootView);
    }
}
