/*
 * Builds or binds a provider item whose ConstraintLayout root holds twelve child views. Among them
 * are a ViewPager2 with a TabLayout, a VPImageView, a VPWebView and several KawaUiTextView text
 * blocks. inflate creates the tree from R.layout.item_provider, optionally adds it to a parent,
 * and then hands it to bind. bind searches for every child by id and passes them to the
 * constructor, which stores the references. The binding and the hierarchy share these view
 * objects, so calls made through the fields act on the live views.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dornero.flashsales.productdetails.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.ui.widget.VPImageView;
import com.garrinia.ui.widget.VPWebView;

/**
 * This class defines a view binding for a Payment provider item view
 */
public final class PaymentProviderBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view class carrying the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 paymentInstallmentsPager;

    @NonNull
    public final TabLayout paymentInstallmentsTabs;

    @NonNull
    public final KawaUiTextView paymentProviderBrandText;

    @NonNull
    public final KawaUiTextView paymentProviderCartText;

    @NonNull
    public final KawaUiTextView paymentProviderLegalText;

    @NonNull
    public final VPImageView paymentProviderLogo;

    @NonNull
    public final VPWebView paymentProviderNoticeSheetWebview;

    @NonNull
    public final KawaUiTextView paymentProviderSingularInstallmentTitle;

    @NonNull
    public final KawaUiTextView paymentProviderSubtitle;

    @NonNull
    public final KawaUiTextView paymentProviderSummary;

    @NonNull
    public final KawaUiTextView paymentProviderTitle;

    public PaymentProviderBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull ViewPager2 paymentInstallmentsPager,
            @NonNull TabLayout paymentInstallmentsTabs,
            @NonNull KawaUiTextView paymentProviderBrandText,
            @NonNull KawaUiTextView paymentProviderCartText,
            @NonNull KawaUiTextView paymentProviderLegalText,
            @NonNull VPImageView paymentProviderLogo,
            @NonNull VPWebView paymentProviderNoticeSheetWebview,
            @NonNull KawaUiTextView paymentProviderSingularInstallmentTitle,
            @NonNull KawaUiTextView paymentProviderSubtitle,
            @NonNull KawaUiTextView paymentProviderSummary,
            @NonNull KawaUiTextView paymentProviderTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.paymentInstallmentsPager = paymentInstallmentsPager;
        this.paymentInstallmentsTabs = paymentInstallmentsTabs;
        this.paymentProviderBrandText = paymentProviderBrandText;
        this.paymentProviderCartText = paymentProviderCartText;
        this.paymentProviderLegalText = paymentProviderLegalText;
        this.paymentProviderLogo = paymentProviderLogo;
        this.paymentProviderNoticeSheetWebview = paymentProviderNoticeSheetWebview;
        this.paymentProviderSingularInstallmentTitle = paymentProviderSingularInstallmentTitle;
        this.paymentProviderSubtitle = paymentProviderSubtitle;
        this.paymentProviderSummary = paymentProviderSummary;
        this.paymentProviderTitle = paymentProviderTitle;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: parent must not be null when attachToParent is true, because addView is called
     * on it directly. When attachToParent is false, parent may be null.
     */
    @NonNull
    public static PaymentProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // that parent. Attachment is left to the explicit addView below, so the root is added at
        // most once.
        View root = inflater.inflate(R.layout.item_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If attachToParent is true and a child is missing,
        // the exception comes after the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static PaymentProviderBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so its last value survives a break and names the child
        // that was missing.
        int id;
        missingId:
        {
            // The twelve lookups run in a fixed order starting with divider. The first null stops
            // the search, so later children are not looked up and only that first missing one is
            // reported.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.payment_installments_pager;
            ViewPager2 paymentInstallmentsPager = ViewBindings.findChildViewById(rootView, id);
            if (paymentInstallmentsPager == null) {
                break missingId;
            }

            id = R.id.payment_installments_tabs;
            TabLayout paymentInstallmentsTabs = ViewBindings.findChildViewById(rootView, id);
            if (paymentInstallmentsTabs == null) {
                break missingId;
            }

            id = R.id.payment_provider_brand_text;
            KawaUiTextView paymentProviderBrandText = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderBrandText == null) {
                break missingId;
            }

            id = R.id.payment_provider_cart_text;
            KawaUiTextView paymentProviderCartText = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderCartText == null) {
                break missingId;
            }

            id = R.id.payment_provider_legal_text;
            KawaUiTextView paymentProviderLegalText = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderLegalText == null) {
                break missingId;
            }

            id = R.id.payment_provider_logo;
            VPImageView paymentProviderLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderLogo == null) {
                break missingId;
            }

            id = R.id.payment_provider_notice_sheet_webview;
            VPWebView paymentProviderNoticeSheetWebview = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderNoticeSheetWebview == null) {
                break missingId;
            }

            id = R.id.payment_provider_singular_installment_title;
            KawaUiTextView paymentProviderSingularInstallmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderSingularInstallmentTitle == null) {
                break missingId;
            }

            id = R.id.payment_provider_subtitle;
            KawaUiTextView paymentProviderSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderSubtitle == null) {
                break missingId;
            }

            id = R.id.payment_provider_summary;
            KawaUiTextView paymentProviderSummary = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderSummary == null) {
                break missingId;
            }

            id = R.id.payment_provider_title;
            KawaUiTextView paymentProviderTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentProviderTitle == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout. Otherwise a
            // ClassCastException is thrown even after all twelve children were found.
            return new PaymentProviderBinding((ConstraintLayout) rootView, divider, paymentInstallmentsPager,
                    paymentInstallmentsTabs, paymentProviderBrandText, paymentProviderCartText,
                    paymentProviderLegalText, paymentProviderLogo, paymentProviderNoticeSheetWebview,
                    paymentProviderSingularInstallmentTitle, paymentProviderSubtitle, paymentProviderSummary,
                    paymentProviderTitle);
        }
        // Example: every lookup through payment_provider_logo succeeds, but
        // payment_provider_notice_sheet_webview returns null. id then equals that web view's id,
        // and getResourceName turns it into the package:id/payment_provider_notice_sheet_webview
        // string appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
