/*
 * Binds the add row's layout. inflate builds the views without attaching them and passes the root
 * to bind. bind finds the one required button by ID, or throws with its resource name when it is
 * absent. getRoot returns the FrameLayout root.
 */
package com.dornero.address.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.address.list.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of add_address_item.xml, the address list's last row: the button that adds an address.
 */
public final class AddAddressItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final KawaUiButton addAddressButton;

    /**
     * Called only from bind, after the button has been found.
     */
    private AddAddressItemBinding(@NonNull FrameLayout rootView,
            @NonNull KawaUiButton addAddressButton) {
        this.rootView = rootView;
        this.addAddressButton = addAddressButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Adding the root by hand after inflating keeps the returned view the layout's own root,
        // which bind expects; passing true to inflate would return the parent. The parent must not
        // be null when attachToParent is true.
        View root = inflater.inflate(R.layout.add_address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAddressItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.add_address_button;
            KawaUiButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (addAddressButton == null) {
                break missingId;
            }

            // The root must be a FrameLayout or the cast fails. The button is not null here,
            // because the check above would otherwise have left the block.
            return new AddAddressItemBinding((FrameLayout) rootView, addAddressButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
