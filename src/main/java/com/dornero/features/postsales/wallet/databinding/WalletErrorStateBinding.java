/*
 * Finds the wallet error state's container and its call-to-action button under a root view and
 * keeps them as non-null fields; the private constructor leaves bind as the only way to get one.
 */
package com.dornero.features.postsales.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * View binding of activity_wallet's error state, bound to the activity's root.
 */
public final class WalletErrorStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout errorStateLayout;

    @NonNull
    public final Button cta;

    private WalletErrorStateBinding(@NonNull View rootView, @NonNull LinearLayout errorStateLayout, @NonNull Button cta) {
        this.rootView = rootView;
        this.errorStateLayout = errorStateLayout;
        this.cta = cta;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup records its id first, so if cta is missing the labelled block is left with id
     * still set to R.id.cta, and the thrown message names that view rather than the container.
     */
    @NonNull
    public static WalletErrorStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.error_state_layout;
            LinearLayout errorStateLayout = rootView.findViewById(id);
            if (errorStateLayout == null) {
                break missingId;
            }

            id = R.id.cta;
            Button cta = rootView.findViewById(id);
            if (cta == null) {
                break missingId;
            }

            return new WalletErrorStateBinding((View) rootView, errorStateLayout, cta);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
