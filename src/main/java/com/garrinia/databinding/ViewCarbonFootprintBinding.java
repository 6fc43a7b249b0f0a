package com.garrinia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * Binding of view_carbon_footprint.xml, a merge layout: CarbonFootprintView inflates it into itself
 * and binds it with its own views.
 */
public final class ViewCarbonFootprintBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final KawaUiTextView carbonFootprint;

    public ViewCarbonFootprintBinding(@NonNull View rootView, @NonNull KawaUiTextView carbonFootprint) {
        this.rootView = rootView;
        this.carbonFootprint = carbonFootprint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
