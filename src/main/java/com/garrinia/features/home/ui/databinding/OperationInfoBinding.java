/*
 * Binds the sale-info screen's layout: a ScrollView holding three buttons, a banner image and two
 * text views. inflate creates the view tree and passes it to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when all six are found; otherwise it throws, naming
 * the first missing one. Callers then read the public fields directly.
 */
package com.garrinia.features.home.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrinia.features.home.ui.R;
import com.garrinia.ui.widget.VPImageView;

/**
 * Binding of operation_info.xml.
 */
public final class OperationInfoBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button accessSaleButton;

    @NonNull
    public final Button alertButton;

    @NonNull
    public final Button miniSiteButton;

    @NonNull
    public final VPImageView operationBanner;

    @NonNull
    public final TextView operationDate;

    @NonNull
    public final TextView operationTagline;

    private OperationInfoBinding(
            @NonNull ScrollView rootView,
            @NonNull Button accessSaleButton,
            @NonNull Button alertButton,
            @NonNull Button miniSiteButton,
            @NonNull VPImageView operationBanner,
            @NonNull TextView operationDate,
            @NonNull TextView operationTagline) {
        this.rootView = rootView;
        this.accessSaleButton = accessSaleButton;
        this.alertButton = alertButton;
        this.miniSiteButton = miniSiteButton;
        this.operationBanner = operationBanner;
        this.operationDate = operationDate;
        this.operationTagline = operationTagline;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static OperationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to resolve the root's layout_ attributes
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only for layout params; attaching happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.operation_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperationInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        // Each failed lookup below breaks out of this labelled block. Success leaves only through
        // the return inside it, so any code after the block runs only when a view was missing.
        missingId:
        {
            // The order matters for the message. If both alert_button and operation_date are
            // absent, id still holds R.id.alert_button when the break happens, so the exception
            // names that one.
            id = R.id.access_sale_button;
            Button accessSaleButton = ViewBindings.findChildViewById(rootView, id);
            if (accessSaleButton == null) {
                break missingId;
            }

            id = R.id.alert_button;
            Button alertButton = ViewBindings.findChildViewById(rootView, id);
            if (alertButton == null) {
                break missingId;
            }

            id = R.id.mini_site_button;
            Button miniSiteButton = ViewBindings.findChildViewById(rootView, id);
            if (miniSiteButton == null) {
                break missingId;
            }

            id = R.id.operation_banner;
            VPImageView operationBanner = ViewBindings.findChildViewById(rootView, id);
            if (operationBanner == null) {
                break missingId;
            }

            id = R.id.operation_date;
            TextView operationDate = ViewBindings.findChildViewById(rootView, id);
            if (operationDate == null) {
                break missingId;
            }

            id = R.id.operation_tagline;
            TextView operationTagline = ViewBindings.findChildViewById(rootView, id);
            if (operationTagline == null) {
                break missingId;
            }

            // The ScrollView cast throws ClassCastException if the layout's root is another view
            // class.
            return new OperationInfoBinding((ScrollView) rootView, accessSaleButton, alertButton, miniSiteButton,
                    operationBanner, operationDate, operationTagline);
        }
        // getResourceName gives the ID's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
