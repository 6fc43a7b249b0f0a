/*
 * Inflates or binds activity_wallet and finds its toolbar, title, progress bar and empty state.
 * Both inflate methods end in bind, which looks the views up in a fixed order and throws on the
 * first one missing. The private constructor is reached only from bind, so every instance holds
 * all four views. Layout and ids come from the imported R.
 */
package com.dornero.features.postsales.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dornero.orderpipe.toolbar.NoSolidToolbar;
import com.garrinia.R;

/**
 * View binding of activity_wallet.
 */
public final class ActivityWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NoSolidToolbar noSolidToolbar;

    @NonNull
    public final TextView walletTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout emptyStateLayout;

    /**
     * Private, so each instance comes from bind after all four lookups have succeeded.
     */
    private ActivityWalletBinding(@NonNull LinearLayout rootView, @NonNull NoSolidToolbar noSolidToolbar, @NonNull TextView walletTitle, @NonNull ProgressBar progressBar, @NonNull LinearLayout emptyStateLayout) {
        this.rootView = rootView;
        this.noSolidToolbar = noSolidToolbar;
        this.walletTitle = walletTitle;
        this.progressBar = progressBar;
        this.emptyStateLayout = emptyStateLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller, typically setContentView,
        // places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, so the parent only supplies layout params; attaching is
        // done by addView, and parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWalletBinding bind(@NonNull View rootView) {
        // id always holds the id being tried, so after a break it still names the view that
        // failed.
        int id;
        // Each missing view breaks out of this labeled block to the shared throw below; only a
        // full set of views reaches the return.
        missingId: {
            id = R.id.no_solid_toolbar;
            // findViewById searches the root and its whole subtree, so a matching id anywhere in
            // the layout satisfies the lookup.
            NoSolidToolbar noSolidToolbar = rootView.findViewById(id);
            if (noSolidToolbar == null) {
                break missingId;
            }

            id = R.id.wallet_title;
            TextView walletTitle = rootView.findViewById(id);
            if (walletTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.empty_state_layout;
            LinearLayout emptyStateLayout = rootView.findViewById(id);
            if (emptyStateLayout == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other type throws
            // ClassCastException here.
            return new ActivityWalletBinding((LinearLayout) rootView, noSolidToolbar, walletTitle, progressBar, emptyStateLayout);
        }
        // Example: with no progress bar, id is R.id.progress_bar, and the message names that
        // resource as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
