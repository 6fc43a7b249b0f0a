/*
 * Binds the address list fragment's layout. inflate builds the views detached and hands the root
 * to bind. bind looks up the add button, the recycler view, the empty-list layout and the
 * notification in that order, and throws with the first absent one's resource name. The views are
 * then read from the public fields and the LinearLayout root from getRoot.
 */
package com.dornero.address.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.address.list.R;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.notification.KawaUiNotification;

/**
 * Binding of address_list.xml, the address list fragment: the addresses, the empty book and its add button, the notification.
 */
public final class AddressListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KawaUiButton addButton;

    @NonNull
    public final RecyclerView addressRecyclerview;

    @NonNull
    public final LinearLayout emptyListLayout;

    @NonNull
    public final KawaUiNotification notification;

    /**
     * Private, so each instance is built by bind after all four lookups have succeeded.
     */
    private AddressListBinding(@NonNull LinearLayout rootView,
            @NonNull KawaUiButton addButton,
            @NonNull RecyclerView addressRecyclerview,
            @NonNull LinearLayout emptyListLayout,
            @NonNull KawaUiNotification notification) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.addressRecyclerview = addressRecyclerview;
        this.emptyListLayout = emptyListLayout;
        this.notification = notification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped; callers that need them pass a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here because inflating with true would return the parent, not the
        // list's root, and bind would search the parent. Adding the root afterwards keeps the
        // layout parameters the parent supplied; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressListBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            // Checked first, so when both the add button and the recycler view are absent, only
            // add_button is named, because the block is left at the first null.
            id = R.id.add_button;
            KawaUiButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.address_recyclerview;
            RecyclerView addressRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (addressRecyclerview == null) {
                break missingId;
            }

            id = R.id.empty_list_layout;
            LinearLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyListLayout == null) {
                break missingId;
            }

            id = R.id.notification;
            KawaUiNotification notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root fails here
            // with ClassCastException after every child was found.
            return new AddressListBinding((LinearLayout) rootView, addButton, addressRecyclerview, emptyListLayout, notification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
