/*
 * Binds fragment_account_management, whose root view is itself the ComposeView the content is set
 * on, so rootView and accountManagement hold the same object.
 */
package com.dornero.accountmanagment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * View binding of fragment_account_management.
 */
public final class FragmentAccountManagementBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    @NonNull
    public final ComposeView accountManagement;

    private FragmentAccountManagementBinding(@NonNull ComposeView rootView, @NonNull ComposeView accountManagement) {
        this.rootView = rootView;
        this.accountManagement = accountManagement;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root rather than the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.fragment_account_management, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountManagementBinding bind(@NonNull View rootView) {
        // The layout has no child to look up, so the root itself must carry the account_management
        // id. A mismatch throws with that id's resource name.
        if (rootView.getId() != R.id.account_management) {
            String missingId = rootView.getResources().getResourceName(R.id.account_management);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the root is not a ComposeView.
        return new FragmentAccountManagementBinding((ComposeView) rootView, (ComposeView) rootView);
    }
}
