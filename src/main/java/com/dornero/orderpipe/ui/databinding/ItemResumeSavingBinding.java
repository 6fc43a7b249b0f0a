/*
 * Wraps the one-text saving row: saving is the only child it looks up, once, when bind builds the
 * binding. The inflater is never allowed to attach the view; the three-argument inflate adds it to
 * the parent itself when asked, so the binding's root is always the row and never the parent.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of item_resume_saving.xml.
 */
public final class ItemResumeSavingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView saving;

    private ItemResumeSavingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the root's whole subtree, so the id may sit at any depth of the
        // layout.
        this.saving = rootView.findViewById(R.id.saving);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumeSavingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumeSavingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemResumeSavingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_resume_saving, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumeSavingBinding bind(@NonNull View rootView) {
        return new ItemResumeSavingBinding((LinearLayout) rootView);
    }
}
