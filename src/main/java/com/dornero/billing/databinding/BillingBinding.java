/*
 * Holds typed references to the billing screen's views, each looked up once when the layout is
 * inflated. inflate creates the layout's root without a parent. The constructor then finds the
 * toolbar and wraps the form and progress overlay in nested holders. Each nested holder searches
 * for its own children inside the sub-root it is given. All fields are final and marked NonNull,
 * so the layout needs every id listed here.
 */
package com.dornero.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dornero.billing.R;
import com.dornero.kawaui.atom.textinput.KawaUiTextInput;
import com.dornero.orderpipe.toolbar.NoSolidToolbar;

/**
 * Binding of billing.xml, the billing form screen: the toolbar, the form (billingForm) and the progress overlay.
 */
public final class BillingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NoSolidToolbar toolbar;

    @NonNull
    public final Form billingForm;

    @NonNull
    public final Progress progressBar;

    /**
     * Each nested holder receives the view found under its include id. Its own findViewById calls
     * then search only within that subtree.
     */
    private BillingBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.billingForm = new Form(rootView.findViewById(R.id.billing_form));
        this.progressBar = new Progress(rootView.findViewById(R.id.billing_progress));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BillingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, the root's layout_ attributes are not applied until the
        // caller attaches it, for instance through setContentView.
        return new BillingBinding(inflater.inflate(R.layout.billing, (ViewGroup) null, false));
    }

    /** The form part (its include). */
    public static final class Form {
        @NonNull public final NestedScrollView scrollView;
        @NonNull public final View formContainer;
        @NonNull public final View focusTarget;
        @NonNull public final TypeSelection billingTypeSelection;
        @NonNull public final KawaUiTextInput fiscalCode;
        @NonNull public final KawaUiTextInput companyName;
        @NonNull public final AddressInformation addressInformation;
        @NonNull public final Button submitButton;

        Form(@NonNull View root) {
            // The include's root is cast, so it must be a NestedScrollView or construction fails
            // with ClassCastException.
            scrollView = (NestedScrollView) root;
            formContainer = root.findViewById(R.id.billing_form_container);
            focusTarget = root.findViewById(R.id.billing_focus_target);
            billingTypeSelection = new TypeSelection(root.findViewById(R.id.billing_type_selection));
            fiscalCode = root.findViewById(R.id.billing_fiscal_code);
            companyName = root.findViewById(R.id.billing_company_name);
            // Inside this file AddressInformation resolves to the nested view holder below, not to
            // the billing address data class of the same name.
            addressInformation = new AddressInformation(root.findViewById(R.id.billing_address_information));
            submitButton = root.findViewById(R.id.billing_submit_button);
        }
    }

    /** The personal or company choice. */
    public static final class TypeSelection {
        @NonNull public final View billingTypeSelection;
        @NonNull public final RadioGroup radioGroup;
        @NonNull public final RadioButton personalRadio;
        @NonNull public final RadioButton companyRadio;

        TypeSelection(@NonNull View root) {
            // The included root is kept as well as its radio children, giving access to the whole
            // selection block as one view.
            billingTypeSelection = root;
            radioGroup = root.findViewById(R.id.billing_type_radio_group);
            personalRadio = root.findViewById(R.id.billing_type_personal);
            companyRadio = root.findViewById(R.id.billing_type_company);
        }
    }

    /** The billing address summary and its "change" button. */
    public static final class AddressInformation {
        @NonNull public final TextView fullName;
        @NonNull public final TextView addressLines;
        @NonNull public final TextView cityLine;
        @NonNull public final View editAddressButton;

        AddressInformation(@NonNull View root) {
            fullName = root.findViewById(R.id.billing_full_name);
            addressLines = root.findViewById(R.id.billing_address_lines);
            cityLine = root.findViewById(R.id.billing_city_line);
            editAddressButton = root.findViewById(R.id.billing_edit_address);
        }
    }

    /** The progress overlay. */
    public static final class Progress {
        @NonNull public final ProgressBar progressBar;

        Progress(@NonNull View root) {
            // Here the include's root is the ProgressBar itself, cast directly rather than
            // searched for.
            progressBar = (ProgressBar) root;
        }
    }
}
