/*
 * Holds typed references to every required view of the help contact form layout. Its root is a
 * scroll view holding a description, four dropdowns (reason, sub-reason, order and sale), a
 * message area and a button. Both inflate overloads end in bind. bind looks up each child by id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * Once bind has returned, every public field is non-null.
 */
package com.dornero.features.postsales.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dornero.features.postsales.help.R;
import com.dornero.features.postsales.help.contactform.data.model.Order;
import com.dornero.features.postsales.help.contactform.data.model.Sale;
import com.dornero.features.postsales.help.contactform.data.model.display.HelpContactReasonDisplay;
import com.dornero.features.postsales.help.contactform.data.model.display.SubReasonDisplay;
import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown;
import com.dornero.kawaui.atom.textarea.KawaUiTextArea;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * Binding of fragment_help_contact_form.xml.
 */
public final class FragmentHelpContactFormBinding implements ViewBinding {
    /**
     * Private and typed as ScrollView, so getRoot can return the concrete type without a cast.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final KawaUiTextView helpContactFormDescription;

    /**
     * The type argument only declares which item type the dropdown carries. Because of erasure,
     * the lookup in bind cannot check it at run time.
     */
    @NonNull
    public final ComplexKawaUiDropdown<HelpContactReasonDisplay> contactReasonDropdown;

    @NonNull
    public final ComplexKawaUiDropdown<SubReasonDisplay> contactSubReasonDropdown;

    @NonNull
    public final ComplexKawaUiDropdown<Order> contactOrderDropdown;

    @NonNull
    public final ComplexKawaUiDropdown<Sale> contactSaleDropdown;

    @NonNull
    public final KawaUiTextArea contactMessageTextArea;

    @NonNull
    public final KawaUiButton ctaButton;

    private FragmentHelpContactFormBinding(
            @NonNull ScrollView rootView,
            @NonNull KawaUiTextView helpContactFormDescription,
            @NonNull ComplexKawaUiDropdown<HelpContactReasonDisplay> contactReasonDropdown,
            @NonNull ComplexKawaUiDropdown<SubReasonDisplay> contactSubReasonDropdown,
            @NonNull ComplexKawaUiDropdown<Order> contactOrderDropdown,
            @NonNull ComplexKawaUiDropdown<Sale> contactSaleDropdown,
            @NonNull KawaUiTextArea contactMessageTextArea,
            @NonNull KawaUiButton ctaButton) {
        this.rootView = rootView;
        this.helpContactFormDescription = helpContactFormDescription;
        this.contactReasonDropdown = contactReasonDropdown;
        this.contactSubReasonDropdown = contactSubReasonDropdown;
        this.contactOrderDropdown = contactOrderDropdown;
        this.contactSaleDropdown = contactSaleDropdown;
        this.contactMessageTextArea = contactMessageTextArea;
        this.ctaButton = ctaButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHelpContactFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the root by hand. This way bind always receives
        // the layout's own root; attaching during inflation would return the parent instead.
        // Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_help_contact_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHelpContactFormBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break the error can name that
        // view.
        int id;
        // Each failed lookup leaves this block early. The return inside it is reached only when
        // all seven views are found.
        missingId:
        {
            id = R.id.helpContactFormDescription;
            KawaUiTextView helpContactFormDescription = ViewBindings.findChildViewById(rootView, id);
            if (helpContactFormDescription == null) {
                break missingId;
            }

            id = R.id.contactReasonDropdown;
            ComplexKawaUiDropdown<HelpContactReasonDisplay> contactReasonDropdown = ViewBindings.findChildViewById(rootView, id);
            if (contactReasonDropdown == null) {
                break missingId;
            }

            id = R.id.contactSubReasonDropdown;
            ComplexKawaUiDropdown<SubReasonDisplay> contactSubReasonDropdown = ViewBindings.findChildViewById(rootView, id);
            if (contactSubReasonDropdown == null) {
                break missingId;
            }

            id = R.id.contactOrderDropdown;
            ComplexKawaUiDropdown<Order> contactOrderDropdown = ViewBindings.findChildViewById(rootView, id);
            if (contactOrderDropdown == null) {
                break missingId;
            }

            id = R.id.contactSaleDropdown;
            ComplexKawaUiDropdown<Sale> contactSaleDropdown = ViewBindings.findChildViewById(rootView, id);
            if (contactSaleDropdown == null) {
                break missingId;
            }

            id = R.id.contactMessageTextArea;
            KawaUiTextArea contactMessageTextArea = ViewBindings.findChildViewById(rootView, id);
            if (contactMessageTextArea == null) {
                break missingId;
            }

            id = R.id.ctaButton;
            KawaUiButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ScrollView. If a different view is passed to
            // bind, the cast throws ClassCastException instead of the missing-id error.
            return new FragmentHelpContactFormBinding((ScrollView) rootView, helpContactFormDescription, contactReasonDropdown, contactSubReasonDropdown, contactOrderDropdown, contactSaleDropdown, contactMessageTextArea, ctaButton);
        }
        // For example, if the order dropdown is absent, id still holds R.id.contactOrderDropdown.
        // The message is then "Missing required view with ID: " followed by that id's full
        // resource name (package, type and entry).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
