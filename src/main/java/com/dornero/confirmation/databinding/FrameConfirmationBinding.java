/*
 * Binds the confirmation frame. The empty background, container and progress bar are looked up on
 * the root given to bind, and the content binding is built from that same root.
 */
package com.dornero.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of the confirmation's frame in activity_confirmation.xml.
 */
public final class FrameConfirmationBinding implements ViewBinding {
    private final View rootView;
    public final ImageView backgroundEmpty;
    public final View confirmationContainer;
    public final View progressBar;
    public final ViewConfirmationContentBinding confirmationContent;

    private FrameConfirmationBinding(View rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under rootView and returns null for an absent id.
        // That null is kept in the field with no check.
        this.backgroundEmpty = rootView.findViewById(R.id.background_empty);
        this.confirmationContainer = rootView.findViewById(R.id.confirmation_container);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.confirmationContent = ViewConfirmationContentBinding.bind(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FrameConfirmationBinding bind(View rootView) {
        return new FrameConfirmationBinding((View) rootView);
    }
}
