/*
 * Holds the page's content views, all found by the caller and passed to the public constructor;
 * getRoot returns the given root. VouchersStateHandler hides and shows successStateScrollView as
 * the whole content, so the sections, lists and banner become visible only through that scroll
 * view.
 */
package com.dornero.features.postsales.vouchers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dornero.features.postsales.vouchers.banner.MgmBannerView;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.ui.widget.formatedview.FormatedTextView;

/**
 * Binding of activity_vouchers.xml's content: the vouchers and promotions sections and the MGM
 * banner, in their scroll view.
 */
public final class SuccessStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView promosRecyclerView;

    @NonNull
    public final KawaUiTextView promosSectionDescription;

    /**
     * This scroll view is the one switch for the content: VouchersStateHandler hides it for every
     * state and shows it again only for a Success state, after both adapters have their data.
     */
    @NonNull
    public final NestedScrollView successStateScrollView;

    /**
     * The banner is typed as MgmBannerView, so code reaching it through this binding gets that
     * view's own API, not a plain layout.
     */
    @NonNull
    public final MgmBannerView vouchersMgmBanner;

    @NonNull
    public final RecyclerView vouchersRecyclerView;

    @NonNull
    public final FormatedTextView vouchersSectionDescription;

    /**
     * The arguments are stored as given, in this order, with nothing checked, so two views of the
     * same type (the two RecyclerViews) must be passed in their right places.
     */
    public SuccessStateBinding(@NonNull View rootView, @NonNull RecyclerView promosRecyclerView,
            @NonNull KawaUiTextView promosSectionDescription, @NonNull NestedScrollView successStateScrollView,
            @NonNull MgmBannerView vouchersMgmBanner, @NonNull RecyclerView vouchersRecyclerView,
            @NonNull FormatedTextView vouchersSectionDescription) {
        this.rootView = rootView;
        this.promosRecyclerView = promosRecyclerView;
        this.promosSectionDescription = promosSectionDescription;
        this.successStateScrollView = successStateScrollView;
        this.vouchersMgmBanner = vouchersMgmBanner;
        this.vouchersRecyclerView = vouchersRecyclerView;
        this.vouchersSectionDescription = vouchersSectionDescription;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
