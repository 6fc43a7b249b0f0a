/*
 * Wraps an already inflated guarantees layout whose root must be a LinearLayout. bind casts that
 * root and looks the link up once, and getRoot hands back the same root.
 */
package com.dornero.orderpipe.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.garrinia.R;

/**
 * Binding of guarantees_view.xml, the order pipe's guarantees block (the checkout's guaranteesView): its link
 * opens the guarantees page.
 */
public final class GuaranteesViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final KawaUiButton link;

    private GuaranteesViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // If the layout has no guarantees_link, link is null; nothing here checks it.
        this.link = rootView.findViewById(R.id.guarantees_link);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuaranteesViewBinding bind(@NonNull View rootView) {
        // The cast throws a ClassCastException when the view is not a LinearLayout.
        return new GuaranteesViewBinding((LinearLayout) rootView);
    }
}
