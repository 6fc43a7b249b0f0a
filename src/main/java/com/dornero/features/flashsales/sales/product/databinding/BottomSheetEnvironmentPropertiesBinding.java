/*
 * Holds the views of the environment-properties bottom sheet: a toolbar and a web view under a
 * linear layout root. inflate creates the layout and hands it to bind. bind looks up each required
 * child by id and either returns a binding holding them or throws, naming the first id it could
 * not find.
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

/** The views of bottom_sheet_environment_properties.xml, as the view-binding generator writes them. */
public final class BottomSheetEnvironmentPropertiesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbarEnvironmentProperties;

    @NonNull
    public final WebView environmentPropertiesWebContent;

    private BottomSheetEnvironmentPropertiesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbarEnvironmentProperties, @NonNull WebView environmentPropertiesWebContent) {
        this.rootView = rootView;
        this.toolbarEnvironmentProperties = toolbarEnvironmentProperties;
        this.environmentPropertiesWebContent = environmentPropertiesWebContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetEnvironmentPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetEnvironmentPropertiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // the parent without adding the view; attaching is done separately below.
        View root = inflater.inflate(R.layout.bottom_sheet_environment_properties, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetEnvironmentPropertiesBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error after it, with id
        // still set to the view that was missing.
        missingId:
        {
            id = R.id.toolbar_environment_properties;
            Toolbar toolbarEnvironmentProperties = ViewBindings.findChildViewById(rootView, id);
            if (toolbarEnvironmentProperties == null) {
                break missingId;
            }

            id = R.id.environment_properties_web_content;
            WebView environmentPropertiesWebContent = ViewBindings.findChildViewById(rootView, id);
            if (environmentPropertiesWebContent == null) {
                break missingId;
            }

            // Reached only when both views were found; the root must be a LinearLayout, or the
            // cast throws.
            return new BottomSheetEnvironmentPropertiesBinding((LinearLayout) rootView, toolbarEnvironmentProperties, environmentPropertiesWebContent);
        }
        // The resource name of the missing id goes into the message, for example the web view's
        // name when only the toolbar was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
