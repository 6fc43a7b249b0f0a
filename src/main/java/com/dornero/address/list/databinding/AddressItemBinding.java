/*
 * Binds one address row. inflate builds the row's views without attaching them and hands the root
 * to bind. bind looks up fifteen required children by ID in a fixed order and stops at the first
 * absent one, throwing with its resource name. The root doubles as the reveal layout, so seventeen
 * views reach the constructor, two of them the same object. Callers read the views from the public
 * fields and the root from getRoot.
 */
package com.dornero.address.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.dornero.address.list.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of address_item.xml, one address row of the address list (its delete action revealed by a swipe).
 */
public final class AddressItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the root for both fields, so this is the same object stored
     * in revealLayout.
     */
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ConstraintLayout addressContainer;

    @NonNull
    public final TextView addressDetails;

    /**
     * A Space takes room in the layout and draws nothing.
     */
    @NonNull
    public final Space actionsPlaceholder;

    /**
     * Typed as plain View, so bind accepts any view class under this ID; divider below is typed
     * the same way.
     */
    @NonNull
    public final View compactIndicator;

    @NonNull
    public final TextView deleteButton;

    @NonNull
    public final KawaUiButton deliveryHereButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView editButton;

    @NonNull
    public final TextView favouriteLabel;

    @NonNull
    public final TextView fullName;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView phoneNumber;

    @NonNull
    public final SwipeRevealLayout revealLayout;

    @NonNull
    public final RadioButton selectionRadioButton;

    @NonNull
    public final TextView showPickupPointButton;

    @NonNull
    public final TextView zipCodeCity;

    /**
     * Private, so instances come only from bind, once every lookup has returned a view.
     */
    private AddressItemBinding(@NonNull SwipeRevealLayout rootView,
            @NonNull ConstraintLayout addressContainer,
            @NonNull TextView addressDetails,
            @NonNull Space actionsPlaceholder,
            @NonNull View compactIndicator,
            @NonNull TextView deleteButton,
            @NonNull KawaUiButton deliveryHereButton,
            @NonNull View divider,
            @NonNull TextView editButton,
            @NonNull TextView favouriteLabel,
            @NonNull TextView fullName,
            @NonNull Guideline guideline,
            @NonNull TextView phoneNumber,
            @NonNull SwipeRevealLayout revealLayout,
            @NonNull RadioButton selectionRadioButton,
            @NonNull TextView showPickupPointButton,
            @NonNull TextView zipCodeCity) {
        this.rootView = rootView;
        this.addressContainer = addressContainer;
        this.addressDetails = addressDetails;
        this.actionsPlaceholder = actionsPlaceholder;
        this.compactIndicator = compactIndicator;
        this.deleteButton = deleteButton;
        this.deliveryHereButton = deliveryHereButton;
        this.divider = divider;
        this.editButton = editButton;
        this.favouriteLabel = favouriteLabel;
        this.fullName = fullName;
        this.guideline = guideline;
        this.phoneNumber = phoneNumber;
        this.revealLayout = revealLayout;
        this.selectionRadioButton = selectionRadioButton;
        this.showPickupPointButton = showPickupPointButton;
        this.zipCodeCity = zipCodeCity;
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row root's layout_ attributes have no parent to apply
        // to and are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false and adds the root by hand. Inflating with attach true would
        // return the parent rather than the row's root, and bind would then search the parent. The
        // parent still lends the root its layout parameters. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.address_container;
            // findChildViewById casts its result to the variable's type without a check. A view of
            // another class under this ID therefore fails here with ClassCastException rather than
            // with the missing-view message.
            ConstraintLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            id = R.id.address_details;
            TextView addressDetails = ViewBindings.findChildViewById(rootView, id);
            if (addressDetails == null) {
                break missingId;
            }

            id = R.id.actions_placeholder;
            Space actionsPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (actionsPlaceholder == null) {
                break missingId;
            }

            id = R.id.compact_indicator;
            View compactIndicator = ViewBindings.findChildViewById(rootView, id);
            if (compactIndicator == null) {
                break missingId;
            }

            id = R.id.delete_button;
            TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.delivery_here_button;
            KawaUiButton deliveryHereButton = ViewBindings.findChildViewById(rootView, id);
            if (deliveryHereButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.edit_button;
            TextView editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.favourite_label;
            TextView favouriteLabel = ViewBindings.findChildViewById(rootView, id);
            if (favouriteLabel == null) {
                break missingId;
            }

            id = R.id.full_name;
            TextView fullName = ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.phone_number;
            TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the reveal layout, which is the
            // root itself, is cast rather than looked up. It cannot be missing, and a root of
            // another class fails here before the remaining lookups. id is left unchanged until
            // the next lookup sets it.
            SwipeRevealLayout revealLayout = (SwipeRevealLayout) rootView;

            id = R.id.selection_radio_button;
            RadioButton selectionRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (selectionRadioButton == null) {
                break missingId;
            }

            id = R.id.show_pickup_point_button;
            TextView showPickupPointButton = ViewBindings.findChildViewById(rootView, id);
            if (showPickupPointButton == null) {
                break missingId;
            }

            id = R.id.zip_code_city;
            TextView zipCodeCity = ViewBindings.findChildViewById(rootView, id);
            if (zipCodeCity == null) {
                break missingId;
            }

            // The root is cast again for rootView, so the same SwipeRevealLayout reaches the
            // constructor twice, as rootView and as revealLayout.
            return new AddressItemBinding((SwipeRevealLayout) rootView, addressContainer, addressDetails, actionsPlaceholder, compactIndicator, deleteButton, deliveryHereButton, divider, editButton, favouriteLabel, fullName, guideline, phoneNumber, revealLayout, selectionRadioButton, showPickupPointButton, zipCodeCity);
        }
        // Reached only through a break, so id holds the ID whose lookup came back null. For a
        // missing edit button that is R.id.edit_button, and the message ends with its full
        // resource name rather than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
