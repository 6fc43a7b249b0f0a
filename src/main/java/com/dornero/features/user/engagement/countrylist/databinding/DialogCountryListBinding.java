/*
 * Holds the country list dialog's root layout and its three child views, found by id. bind looks
 * each one up in turn and, at the first one absent, throws a NullPointerException naming that id's
 * resource name. There is no inflate here, so the caller supplies the inflated root.
 */
package com.dornero.features.user.engagement.countrylist.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.R;

public final class DialogCountryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View bottomSheetIndicator;

    @NonNull
    public final RecyclerView countryList;

    @NonNull
    public final ProgressBar progressBar;

    private DialogCountryListBinding(@NonNull LinearLayout rootView, @NonNull View bottomSheetIndicator,
            @NonNull RecyclerView countryList, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.bottomSheetIndicator = bottomSheetIndicator;
        this.countryList = countryList;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCountryListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so after a break it names the missing view. For
        // example, a missing country list reports the resource name of R.id.country_list.
        missingId:
        {
            id = R.id.bottom_sheet_indicator;
            View bottomSheetIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetIndicator == null) {
                break missingId;
            }
            id = R.id.country_list;
            RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
            if (countryList == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; any other view type fails on this cast.
            return new DialogCountryListBinding((LinearLayout) rootView, bottomSheetIndicator, countryList, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
