/*
 * Gives the address form fragment typed, final references to nineteen views of
 * fragment_address_form under a FrameLayout root. The inflate overloads inflate the layout
 * detached, attach it on request and end in bind. bind looks each ID up among the root's
 * descendants in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it. Only when all nineteen are found does it call the private
 * constructor. There is no partial binding: a caller gets either every view or an exception.
 */
package com.garrinia.features.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox;
import com.dornero.kawaui.atom.notification.KawaUiNotification;
import com.dornero.kawaui.atom.textinput.KawaUiTextInput;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView;
import com.garrinia.features.delivery.R;

/**
 * Binding of fragment_address_form.xml, the address form's fields, notification and buttons.
 */
public final class FragmentAddressFormBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed FrameLayout because bind casts the inflated
     * root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Seven fields share the KawaUiTextInput type: city, name, phone, staircaseDoor, street,
     * surname and zipcode. Which one holds which view rests only on the ID each was looked up
     * under in bind.
     */
    @NonNull
    public final KawaUiTextInput city;

    @NonNull
    public final KawaUiButton deleteButton;

    @NonNull
    public final LinearLayout defaultAddress;

    @NonNull
    public final KawaUiCheckbox defaultAddressCheckbox;

    /**
     * Typed as plain View, so only View methods, such as setting visibility, are available on it
     * without a cast.
     */
    @NonNull
    public final View defaultAddressDivider;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final KawaUiTextInput name;

    @NonNull
    public final KawaUiNotification notification;

    @NonNull
    public final KawaUiTextInput phone;

    /**
     * A platform TextView, unlike title and subtitle, which are KawaUiTextView; code written
     * against one type does not apply to the other without a cast.
     */
    @NonNull
    public final TextView phoneText;

    @NonNull
    public final KawaUiPrivacyPolicyView privacyPolicy;

    @NonNull
    public final KawaUiButton saveButton;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final KawaUiTextInput staircaseDoor;

    @NonNull
    public final KawaUiTextInput street;

    @NonNull
    public final KawaUiTextView subtitle;

    @NonNull
    public final KawaUiTextInput surname;

    @NonNull
    public final KawaUiTextView title;

    @NonNull
    public final KawaUiTextInput zipcode;

    /**
     * Parameters follow the field order, and several share a type: seven KawaUiTextInput, two
     * KawaUiButton, two KawaUiTextView and two LinearLayout. Swapping two same-typed arguments,
     * for example street and city, still compiles but makes the street field point at the city
     * input. This signature and the call in bind must change together.
     */
    private FragmentAddressFormBinding(
            @NonNull FrameLayout rootView,
            @NonNull KawaUiTextInput city,
            @NonNull KawaUiButton deleteButton,
            @NonNull LinearLayout defaultAddress,
            @NonNull KawaUiCheckbox defaultAddressCheckbox,
            @NonNull View defaultAddressDivider,
            @NonNull LinearLayout formContainer,
            @NonNull KawaUiTextInput name,
            @NonNull KawaUiNotification notification,
            @NonNull KawaUiTextInput phone,
            @NonNull TextView phoneText,
            @NonNull KawaUiPrivacyPolicyView privacyPolicy,
            @NonNull KawaUiButton saveButton,
            @NonNull NestedScrollView scrollView,
            @NonNull KawaUiTextInput staircaseDoor,
            @NonNull KawaUiTextInput street,
            @NonNull KawaUiTextView subtitle,
            @NonNull KawaUiTextInput surname,
            @NonNull KawaUiTextView title,
            @NonNull KawaUiTextInput zipcode) {
        this.rootView = rootView;
        this.city = city;
        this.deleteButton = deleteButton;
        this.defaultAddress = defaultAddress;
        this.defaultAddressCheckbox = defaultAddressCheckbox;
        this.defaultAddressDivider = defaultAddressDivider;
        this.formContainer = formContainer;
        this.name = name;
        this.notification = notification;
        this.phone = phone;
        this.phoneText = phoneText;
        this.privacyPolicy = privacyPolicy;
        this.saveButton = saveButton;
        this.scrollView = scrollView;
        this.staircaseDoor = staircaseDoor;
        this.street = street;
        this.subtitle = subtitle;
        this.surname = surname;
        this.title = title;
        this.zipcode = zipcode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; the
        // three-argument overload is needed for that.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the returned view is always the form
        // root; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_address_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressFormBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        // The lookups run in alphabetical order of ID, from city to zipcode, and the first absent
        // one ends the search. If both phone and zipcode were missing, id would hold phone's ID
        // when the block is left. The message then names phone, and zipcode is never checked.
        missingId:
        {
            id = R.id.city;
            // findChildViewById walks the root's descendants only, skipping the root itself. Its
            // generic result is assigned directly to the field type. A view with the right ID but
            // another class therefore throws a ClassCastException here rather than reaching the
            // null check.
            KawaUiTextInput city = ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.delete_button;
            KawaUiButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.default_address;
            LinearLayout defaultAddress = ViewBindings.findChildViewById(rootView, id);
            if (defaultAddress == null) {
                break missingId;
            }

            id = R.id.default_address_checkbox;
            KawaUiCheckbox defaultAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (defaultAddressCheckbox == null) {
                break missingId;
            }

            id = R.id.default_address_divider;
            View defaultAddressDivider = ViewBindings.findChildViewById(rootView, id);
            if (defaultAddressDivider == null) {
                break missingId;
            }

            id = R.id.form_container;
            LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.name;
            KawaUiTextInput name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.notification;
            KawaUiNotification notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.phone;
            KawaUiTextInput phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.phone_text;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.privacy_policy;
            KawaUiPrivacyPolicyView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.save_button;
            KawaUiButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.staircase_door;
            KawaUiTextInput staircaseDoor = ViewBindings.findChildViewById(rootView, id);
            if (staircaseDoor == null) {
                break missingId;
            }

            id = R.id.street;
            KawaUiTextInput street = ViewBindings.findChildViewById(rootView, id);
            if (street == null) {
                break missingId;
            }

            id = R.id.subtitle;
            KawaUiTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.surname;
            KawaUiTextInput surname = ViewBindings.findChildViewById(rootView, id);
            if (surname == null) {
                break missingId;
            }

            id = R.id.title;
            KawaUiTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.zipcode;
            KawaUiTextInput zipcode = ViewBindings.findChildViewById(rootView, id);
            if (zipcode == null) {
                break missingId;
            }

            // Arguments are passed in the constructor's parameter order; the root cast fails with
            // a ClassCastException if the layout's top view is not a FrameLayout.
            return new FragmentAddressFormBinding((FrameLayout) rootView, city, deleteButton, defaultAddress, defaultAddressCheckbox, defaultAddressDivider, formContainer, name, notification, phone, phoneText, privacyPolicy, saveButton, scrollView, staircaseDoor, street, subtitle, surname, title, zipcode);
        }
        // Reached only through a break, so id holds the first missing ID. getResourceName turns it
        // into the resource's full name with package, type and entry, which is what the message
        // shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
