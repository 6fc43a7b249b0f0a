/*
 * Binds a ConstraintLayout root holding two FloatingActionButton children, one for the next page
 * and one for the previous page, so callers can reach them without repeated lookups. bind resolves
 * both by id, then the constructor stores them with the root that getRoot later returns.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornero.flashsales.productdetails.R;

public final class PageNavigationBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton nextPageButton;

    @NonNull
    public final FloatingActionButton prevPageButton;

    public PageNavigationBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull FloatingActionButton nextPageButton, @NonNull FloatingActionButton prevPageButton) {
        this.rootView = rootView;
        this.nextPageButton = nextPageButton;
        this.prevPageButton = prevPageButton;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageNavigationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Next is looked up before previous, so if both are absent, only next_page_button is
            // named in the exception.
            id = R.id.next_page_button;
            FloatingActionButton nextPageButton = ViewBindings.findChildViewById(rootView, id);
            if (nextPageButton == null) {
                break missingId;
            }

            id = R.id.prev_page_button;
            FloatingActionButton prevPageButton = ViewBindings.findChildViewById(rootView, id);
            if (prevPageButton == null) {
                break missingId;
            }

            return new PageNavigationBinding((ConstraintLayout) rootView, nextPageButton, prevPageButton);
        }
        // Reached only through a break. id then holds the id of the button that was not found, and
        // getResourceName turns it into the readable name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
