/*
 * Holds typed references to the past order contact form layout: a linear layout root holding a
 * reason dropdown, a detail text area and a button. Each inflate overload hands the inflated root
 * to bind. bind checks the three ids in order, builds the binding only when all three are found,
 * and otherwise throws, naming the first one missing.
 */
package com.dornero.features.postsales.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.features.postsales.help.R;
import com.dornero.features.postsales.help.contactform.data.model.display.HelpContactReasonDisplay;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown;
import com.dornero.kawaui.atom.textarea.KawaUiTextArea;

/**
 * Binding of fragment_past_order_contact_form.xml.
 */
public final class FragmentPastOrderContactFormBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout, so getRoot can return the concrete type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The item type is only declared and is not checked by the lookup in bind.
     */
    @NonNull
    public final ComplexKawaUiDropdown<HelpContactReasonDisplay> reasonSelector;

    @NonNull
    public final KawaUiTextArea detailTextArea;

    @NonNull
    public final KawaUiButton ctaButton;

    private FragmentPastOrderContactFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull ComplexKawaUiDropdown<HelpContactReasonDisplay> reasonSelector,
            @NonNull KawaUiTextArea detailTextArea,
            @NonNull KawaUiButton ctaButton) {
        this.rootView = rootView;
        this.reasonSelector = reasonSelector;
        this.detailTextArea = detailTextArea;
        this.ctaButton = ctaButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPastOrderContactFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPastOrderContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation, so bind gets the layout root rather than the parent. A
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_past_order_contact_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPastOrderContactFormBinding bind(@NonNull View rootView) {
        // After a break this still holds the id that was not found, and the error message uses it.
        int id;
        missingId:
        {
            id = R.id.reasonSelector;
            ComplexKawaUiDropdown<HelpContactReasonDisplay> reasonSelector = ViewBindings.findChildViewById(rootView, id);
            if (reasonSelector == null) {
                break missingId;
            }

            id = R.id.detailTextArea;
            KawaUiTextArea detailTextArea = ViewBindings.findChildViewById(rootView, id);
            if (detailTextArea == null) {
                break missingId;
            }

            id = R.id.ctaButton;
            KawaUiButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            // Reached only when all three views are present. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentPastOrderContactFormBinding((LinearLayout) rootView, reasonSelector, detailTextArea, ctaButton);
        }
        // getResourceName turns the numeric id into its full name, for example ending in
        // id/detailTextArea when the text area is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
