/*
 * Binds fragment_pickup_point_map.xml's FrameLayout root and its required MapView, looked up once
 * in bind. The inflate overloads inflate without attaching, add the root to the parent only on
 * request, then call bind. bind either returns a binding with a non-null mapView or throws
 * NullPointerException naming the missing id.
 */
package com.dornero.pickuppoint.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.pickuppoint.R;
import com.google.android.gms.maps.MapView;

/**
 * Binding of fragment_pickup_point_map.xml, the pick-up point map.
 */
public final class FragmentPickupPointMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MapView mapView;
    private FragmentPickupPointMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPickupPointMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPickupPointMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the returned view the layout's root, which bind expects, and layout params
        // still come from parent when one is given.
        View root = inflater.inflate(R.layout.fragment_pickup_point_map, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPickupPointMapBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.map_view;
            // Looks only below the root, so a root that itself carried map_view would not count.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new FragmentPickupPointMapBinding((FrameLayout) rootView, mapView);
        }
        // Reached only through the break, with id still R.id.map_view, which getResourceName turns
        // into its package:id/entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
