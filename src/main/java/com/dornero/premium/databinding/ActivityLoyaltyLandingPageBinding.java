/*
 * Holds typed references to the premium landing page's views and builds them from its layout.
 * inflate creates the layout and hands its root to bind. bind looks up each of the seven views by
 * id and returns a binding only when all of them are found. A missing view stops the lookup at
 * once and throws with its resource name, so the layout and this class must keep the same ids.
 */
package com.dornero.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.orderpipe.toolbar.NoSolidToolbar;
import com.dornero.premium.R;

/**
 * Binding of activity_loyalty_landing_page.xml, the premium landing page.
 */
public final class ActivityLoyaltyLandingPageBinding implements ViewBinding {
    /**
     * The root is the layout's top LinearLayout, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NoSolidToolbar toolbar;
    @NonNull
    public final ImageView bannerUp;
    @NonNull
    public final TextView loyaltyTitle;
    @NonNull
    public final TextView loyaltyMessage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final KawaUiButton subscribeButton;
    @NonNull
    public final ImageView bannerDown;

    /**
     * Private, so instances come only from bind once every view has been found.
     */
    private ActivityLoyaltyLandingPageBinding(@NonNull LinearLayout rootView, @NonNull NoSolidToolbar toolbar, @NonNull ImageView bannerUp, @NonNull TextView loyaltyTitle, @NonNull TextView loyaltyMessage, @NonNull ProgressBar progressBar, @NonNull KawaUiButton subscribeButton, @NonNull ImageView bannerDown) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.bannerUp = bannerUp;
        this.loyaltyTitle = loyaltyTitle;
        this.loyaltyMessage = loyaltyMessage;
        this.progressBar = progressBar;
        this.subscribeButton = subscribeButton;
        this.bannerDown = bannerDown;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoyaltyLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoyaltyLandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false, so it gets the parent's layout
        // parameters without being added. It is then added by hand when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_loyalty_landing_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoyaltyLandingPageBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block runs the lookups in order, and each sets id before searching. A break
        // therefore leaves id on the first view not found among the root's descendants.
        missingId:
        {
            id = R.id.toolbar;
            NoSolidToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.banner_up;
            ImageView bannerUp = ViewBindings.findChildViewById(rootView, id);
            if (bannerUp == null) {
                break missingId;
            }
            id = R.id.loyalty_title;
            TextView loyaltyTitle = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyTitle == null) {
                break missingId;
            }
            id = R.id.loyalty_message;
            TextView loyaltyMessage = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyMessage == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.subscribe_button;
            KawaUiButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }
            id = R.id.banner_down;
            ImageView bannerDown = ViewBindings.findChildViewById(rootView, id);
            if (bannerDown == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so binding a view of another type fails
            // here with a ClassCastException.
            return new ActivityLoyaltyLandingPageBinding((LinearLayout) rootView, toolbar, bannerUp, loyaltyTitle, loyaltyMessage, progressBar, subscribeButton, bannerDown);
        }
        // The message names the missing view by its full resource name, in the form
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
