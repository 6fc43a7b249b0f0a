/*
 * bind looks the screen's views up in order, handing the search field's subtree to
 * SearchAddressBinding.bind, and throws NullPointerException naming the first required view that
 * is absent. Only the sliding panel may be missing; its field is then null while the rest stay
 * non-null. The inflate overloads inflate detached, attach by hand when asked, and then bind.
 */
package com.dornero.pickuppoint.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.pickuppoint.R;
import com.dornero.pickuppoint.ui.view.PickUpPointHeader;
import com.garrinia.ui.widget.SlidingUpPanelLayout;

/**
 * Binding of pick_up_point.xml, the pick-up point screen: the map, the header and search field, the list's sliding panel (absent from some layout variants) and the progress bar.
 */
public final class PickUpPointBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final PickUpPointHeader header;
    @NonNull
    public final SearchAddressBinding searchAddress;
    /**
     * Null when the inflated layout has no sliding_panel, so check it before use.
     */
    @Nullable
    public final SlidingUpPanelLayout slidingPanel;
    @NonNull
    public final View dragView;
    @NonNull
    public final FragmentContainerView pupListFragmentContainer;
    @NonNull
    public final ProgressBar progressBar;
    private PickUpPointBinding(@NonNull FrameLayout rootView, @NonNull PickUpPointHeader header, @NonNull SearchAddressBinding searchAddress, @Nullable SlidingUpPanelLayout slidingPanel, @NonNull View dragView, @NonNull FragmentContainerView pupListFragmentContainer, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.header = header;
        this.searchAddress = searchAddress;
        this.slidingPanel = slidingPanel;
        this.dragView = dragView;
        this.pupListFragmentContainer = pupListFragmentContainer;
        this.progressBar = progressBar;
    }
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickUpPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickUpPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False makes the inflater return the screen's root, the view bind needs.
        View root = inflater.inflate(R.layout.pick_up_point, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent despite the @Nullable mark.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickUpPointBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.header;
            PickUpPointHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.search_address;
            // Fetched as a plain View, and only its presence is checked here; its own children are
            // checked by SearchAddressBinding.bind.
            View searchAddressView = ViewBindings.findChildViewById(rootView, id);
            if (searchAddressView == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException if address_input or
            // search_button is missing, and ClassCastException if this view is not a LinearLayout,
            // before the lookups below run.
            SearchAddressBinding searchAddress = SearchAddressBinding.bind(searchAddressView);
            id = R.id.sliding_panel;
            // Not checked: a missing sliding panel leaves null here, and id is overwritten by the
            // next lookup, so this id never reaches the error message.
            SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
            id = R.id.drag_view;
            View dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }
            id = R.id.pup_list_fragment_container;
            FragmentContainerView pupListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (pupListFragmentContainer == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a FrameLayout.
            return new PickUpPointBinding((FrameLayout) rootView, header, searchAddress, slidingPanel, dragView, pupListFragmentContainer, progressBar);
        }
        // Reached only through a break; with no drag_view, for example, id is R.id.drag_view and
        // the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
