/*
 * Binds one row of the pick-up point list: a LinearLayout root with a radio button, four text
 * views and a KawaUiButton, all required. bind looks them up in a fixed order and stops at the
 * first that is absent, so a binding that exists never has a null field. The inflate overloads
 * inflate detached, attach only when asked, and then bind.
 */
package com.dornero.pickuppoint.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.pickuppoint.R;

/**
 * Binding of item_pickup_point.xml, a row of the pick-up point list.
 */
public final class ItemPickupPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RadioButton pickupPointRadio;
    @NonNull
    public final TextView pickupPointNumber;
    @NonNull
    public final TextView pickupPointName;
    @NonNull
    public final TextView pickupPointAddress;
    @NonNull
    public final TextView pickupPointDistance;
    @NonNull
    public final KawaUiButton deliveryHereButton;
    private ItemPickupPointBinding(@NonNull LinearLayout rootView, @NonNull RadioButton pickupPointRadio, @NonNull TextView pickupPointNumber, @NonNull TextView pickupPointName, @NonNull TextView pickupPointAddress, @NonNull TextView pickupPointDistance, @NonNull KawaUiButton deliveryHereButton) {
        this.rootView = rootView;
        this.pickupPointRadio = pickupPointRadio;
        this.pickupPointNumber = pickupPointNumber;
        this.pickupPointName = pickupPointName;
        this.pickupPointAddress = pickupPointAddress;
        this.pickupPointDistance = pickupPointDistance;
        this.deliveryHereButton = deliveryHereButton;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPickupPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickupPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the row itself, and when
        // attaching the row is added afterwards.
        View root = inflater.inflate(R.layout.item_pickup_point, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the one-argument inflate never reaches this.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickupPointBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on a break it names exactly the view that was
        // missing.
        int id;
        missingId:
        {
            // Lookups run in the order below. If pickup_point_name is absent, the radio and number
            // are found and id becomes R.id.pickup_point_name. The block then breaks, the message
            // names pickup_point_name, and the distance and button lookups never run.
            id = R.id.pickup_point_radio;
            // findChildViewById searches beneath the root, not the root itself, and a view of
            // another class under the id throws ClassCastException on assignment.
            RadioButton pickupPointRadio = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointRadio == null) {
                break missingId;
            }
            id = R.id.pickup_point_number;
            TextView pickupPointNumber = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointNumber == null) {
                break missingId;
            }
            id = R.id.pickup_point_name;
            TextView pickupPointName = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointName == null) {
                break missingId;
            }
            id = R.id.pickup_point_address;
            TextView pickupPointAddress = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointAddress == null) {
                break missingId;
            }
            id = R.id.pickup_point_distance;
            TextView pickupPointDistance = ViewBindings.findChildViewById(rootView, id);
            if (pickupPointDistance == null) {
                break missingId;
            }
            id = R.id.delivery_here_button;
            KawaUiButton deliveryHereButton = ViewBindings.findChildViewById(rootView, id);
            if (deliveryHereButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemPickupPointBinding((LinearLayout) rootView, pickupPointRadio, pickupPointNumber, pickupPointName, pickupPointAddress, pickupPointDistance, deliveryHereButton);
        }
        // Only a break reaches here, and getResourceName turns the integer id into its
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
