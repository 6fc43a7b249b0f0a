/*
 * Ties the confirmation activity's view tree to typed fields. bind looks up the close button and
 * hands the same root to FrameConfirmationBinding, which binds the content in turn, so one root
 * serves every nested binding.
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
 * Binding of activity_confirmation.xml.
 */
public final class ActivityConfirmationBinding implements ViewBinding {
    private final View rootView;
    public final View closeButton;
    public final FrameConfirmationBinding frameConfirmation;

    private ActivityConfirmationBinding(View rootView) {
        this.rootView = rootView;
        this.closeButton = rootView.findViewById(R.id.close_button);
        this.frameConfirmation = FrameConfirmationBinding.bind(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityConfirmationBinding bind(View rootView) {
        return new ActivityConfirmationBinding((View) rootView);
    }

    public static ActivityConfirmationBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params here and the caller
        // must attach it, for example as the content view.
        return bind(inflater.inflate(R.layout.activity_confirmation, null, false));
    }
}
