/*
 * Inflates or binds view_mgm_banner and finds its button, image, subtitle and title. Both inflate
 * methods end in bind, which looks the views up in a fixed order and throws if one is missing. The
 * private constructor is reached only through bind, so every instance holds all four views.
 */
package com.dornero.features.postsales.vouchers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.postsales.vouchers.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of view_mgm_banner.xml, the content of MgmBannerView.
 */
public final class ViewMgmBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiButton mgmButton;

    @NonNull
    public final ImageView mgmImage;

    @NonNull
    public final TextView mgmSubtitle;

    @NonNull
    public final TextView mgmTitle;

    /**
     * Private, so every instance comes from bind after all four lookups have succeeded.
     */
    private ViewMgmBannerBinding(@NonNull LinearLayout rootView, @NonNull KawaUiButton mgmButton,
            @NonNull ImageView mgmImage, @NonNull TextView mgmSubtitle, @NonNull TextView mgmTitle) {
        this.rootView = rootView;
        this.mgmButton = mgmButton;
        this.mgmImage = mgmImage;
        this.mgmSubtitle = mgmSubtitle;
        this.mgmTitle = mgmTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMgmBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the root to a layout
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMgmBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false here, so the parent is used only for layout params, and
        // attaching is done by addView below; when attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_mgm_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMgmBannerBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so a failed lookup leaves it on the first missing
        // view; the checks run button, image, subtitle, title.
        int id = R.id.mgmButton;
        KawaUiButton mgmButton = ViewBindings.findChildViewById(rootView, id);
        if (mgmButton != null) {
            id = R.id.mgmImage;
            ImageView mgmImage = ViewBindings.findChildViewById(rootView, id);
            if (mgmImage != null) {
                id = R.id.mgmSubtitle;
                TextView mgmSubtitle = ViewBindings.findChildViewById(rootView, id);
                if (mgmSubtitle != null) {
                    id = R.id.mgmTitle;
                    TextView mgmTitle = ViewBindings.findChildViewById(rootView, id);
                    if (mgmTitle != null) {
                        // The root is cast to LinearLayout, so binding a view of any other type
                        // throws ClassCastException even when all four children are present.
                        return new ViewMgmBannerBinding((LinearLayout) rootView, mgmButton, mgmImage, mgmSubtitle,
                                mgmTitle);
                    }
                }
            }
        }
        // Example: if the image is missing, id is still R.id.mgmImage, and the thrown message
        // names that resource as package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
