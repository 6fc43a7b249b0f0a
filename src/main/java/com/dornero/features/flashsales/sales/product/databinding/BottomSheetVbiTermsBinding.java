/*
 * Binds the terms bottom sheet: a toolbar, a web view for the terms, a checkbox and a confirm
 * button, all children of a linear layout root. bind finds the four views in that order and builds
 * the binding only when each is present. inflate builds the layout and passes its root to bind.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import com.dornero.features.flashsales.sales.product.R;

/** The views of bottom_sheet_vbi_terms.xml, as the view-binding generator writes them. */
public final class BottomSheetVbiTermsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbarVbiTerms;

    @NonNull
    public final WebView vbiTermsWebContent;

    @NonNull
    public final CheckBox vbiTermsCheckbox;

    @NonNull
    public final Button vbiConfirm;

    /**
     * Only bind calls this, after every lookup has succeeded, so each field is non-null.
     */
    private BottomSheetVbiTermsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarVbiTerms, @NonNull WebView vbiTermsWebContent, @NonNull CheckBox vbiTermsCheckbox, @NonNull Button vbiConfirm) {
        this.rootView = rootView;
        this.toolbarVbiTerms = toolbarVbiTerms;
        this.vbiTermsWebContent = vbiTermsWebContent;
        this.vbiTermsCheckbox = vbiTermsCheckbox;
        this.vbiConfirm = vbiConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetVbiTermsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetVbiTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_vbi_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetVbiTermsBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block; the code after it reads id to report which
        // of the four views was absent.
        missingId:
        {
            id = R.id.toolbar_vbi_terms;
            Toolbar toolbarVbiTerms = ViewBindings.findChildViewById(rootView, id);
            if (toolbarVbiTerms == null) {
                break missingId;
            }

            id = R.id.vbi_terms_web_content;
            WebView vbiTermsWebContent = ViewBindings.findChildViewById(rootView, id);
            if (vbiTermsWebContent == null) {
                break missingId;
            }

            // If the toolbar and web view exist but the checkbox does not, id now holds the
            // checkbox's id and the error names it.
            id = R.id.vbi_terms_checkbox;
            CheckBox vbiTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (vbiTermsCheckbox == null) {
                break missingId;
            }

            id = R.id.vbi_confirm;
            Button vbiConfirm = ViewBindings.findChildViewById(rootView, id);
            if (vbiConfirm == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new BottomSheetVbiTermsBinding((LinearLayout) rootView, toolbarVbiTerms, vbiTermsWebContent, vbiTermsCheckbox, vbiConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message carries the missing view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
