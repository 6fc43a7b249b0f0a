/*
 * Binds the search field layout: a LinearLayout root holding a KawaUiTextInput and an ImageButton,
 * both required. bind looks up the input first, then the button, and throws NullPointerException
 * naming the first one absent. PickUpPointBinding.bind also calls it on the included
 * search_address view.
 */
package com.dornero.pickuppoint.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.kawaui.atom.textinput.KawaUiTextInput;
import com.dornero.pickuppoint.R;

/**
 * Binding of search_address.xml, the pick-up point search field and its button.
 */
public final class SearchAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final KawaUiTextInput addressInput;
    @NonNull
    public final ImageButton searchButton;
    private SearchAddressBinding(@NonNull LinearLayout rootView, @NonNull KawaUiTextInput addressInput, @NonNull ImageButton searchButton) {
        this.rootView = rootView;
        this.addressInput = addressInput;
        this.searchButton = searchButton;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False returns the inflated root itself, which bind wraps.
        View root = inflater.inflate(R.layout.search_address, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchAddressBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so after a break it names the missing view; with no
        // address_input, the button is never looked up and the message names address_input.
        int id;
        missingId:
        {
            id = R.id.address_input;
            // Searches the root's descendants, and a view of another class under the id fails with
            // ClassCastException.
            KawaUiTextInput addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }
            id = R.id.search_button;
            ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new SearchAddressBinding((LinearLayout) rootView, addressInput, searchButton);
        }
        // Only a break reaches here, and getResourceName gives the id's package:id/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
