/*
 * Holds the page frame views: the caller passes the root, the empty state, the progress bar and
 * the toolbar, and nothing here inflates or looks them up.
 */
package com.dornero.features.postsales.vouchers.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.bottomsheet.empty_state.KawaUiEmptyStateLayout;
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar;
import com.dornero.orderpipe.toolbar.NoSolidToolbar;

/**
 * Binding of activity_vouchers.xml's frame: the toolbar, the loading wheel and the empty state
 * (VouchersActivity finds the views itself).
 */
public final class VouchersBinding implements ViewBinding {
    /**
     * The root is typed as ConstraintLayout, so getRoot returns it with that type and callers need
     * no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KawaUiEmptyStateLayout emptyStateLayout;

    @NonNull
    public final KawaUiCircularProgressBar progressBar;

    @NonNull
    public final NoSolidToolbar toolbar;

    /**
     * The two-argument order matters for callers: the empty state comes before the progress bar,
     * and the toolbar comes last; nothing checks them.
     */
    public VouchersBinding(@NonNull ConstraintLayout rootView, @NonNull KawaUiEmptyStateLayout emptyStateLayout,
            @NonNull KawaUiCircularProgressBar progressBar, @NonNull NoSolidToolbar toolbar) {
        this.rootView = rootView;
        this.emptyStateLayout = emptyStateLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
