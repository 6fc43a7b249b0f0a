/*
 * Holds typed references to the views of one product row: the selection check box, image, name,
 * reference, details, quantity label and dropdown, reason texts, comment area and separator. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up each child by id and
 * either returns a binding or throws, naming the first id it could not find. Fields are set once
 * in the private constructor, so a binding always matches the view tree it was built from.
 */
package com.dornero.features.returns.returns.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.returns.returns.ui.R;
import com.dornero.kawaui.atom.dropdown.KawaUiDropdown;
import com.dornero.kawaui.atom.textarea.KawaUiTextArea;

/**
 * Binding of product_item.xml.
 */
public final class ProductItemBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, so callers reach the row's root as the
     * ViewBinding contract expects.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox selectCheckbox;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productReference;

    @NonNull
    public final TextView productDetails;

    @NonNull
    public final TextView quantityText;

    @NonNull
    public final KawaUiDropdown quantityDropdown;

    @NonNull
    public final TextView whyText;

    @NonNull
    public final TextView returnReasonText;

    @NonNull
    public final TextView modifierText;

    @NonNull
    public final KawaUiTextArea textArea;

    @NonNull
    public final View separator;

    /**
     * Only bind calls this, and only after every lookup returned a view, which is why each field
     * can be declared non-null.
     */
    private ProductItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckBox selectCheckbox,
            @NonNull ImageView productImage,
            @NonNull TextView productName,
            @NonNull TextView productReference,
            @NonNull TextView productDetails,
            @NonNull TextView quantityText,
            @NonNull KawaUiDropdown quantityDropdown,
            @NonNull TextView whyText,
            @NonNull TextView returnReasonText,
            @NonNull TextView modifierText,
            @NonNull KawaUiTextArea textArea,
            @NonNull View separator) {
        this.rootView = rootView;
        this.selectCheckbox = selectCheckbox;
        this.productImage = productImage;
        this.productName = productName;
        this.productReference = productReference;
        this.productDetails = productDetails;
        this.quantityText = quantityText;
        this.quantityDropdown = quantityDropdown;
        this.whyText = whyText;
        this.returnReasonText = returnReasonText;
        this.modifierText = modifierText;
        this.textArea = textArea;
        this.separator = separator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so root layout attributes are not resolved
     * against a container; the caller must add the root itself.
     */
    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates without attaching and adds the root afterwards. The parent, when given,
        // still supplies layout params for the root's attributes. Passing attachToParent true
        // requires a non-null parent, since the next line calls addView on it.
        View root = inflater.inflate(R.layout.product_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding is shared with callers who inflated the view themselves, so both paths end in
        // the same lookup and checks.
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order and stops at the first one missing, so the exception names
     * only that view even if several are absent.
     */
    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when the block is left early it still holds the id that
        // failed and the message below can name it.
        int id;
        // A break from any check skips the return at the end of the block and falls through to the
        // throw; reaching the return means all twelve views were found.
        missingId:
        {
            id = R.id.selectCheckbox;
            // Searches rootView's descendants for the id; a null result means the inflated layout
            // has no view with it.
            CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectCheckbox == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = ViewBindings.findChildViewById(rootView, id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.productReference;
            TextView productReference = ViewBindings.findChildViewById(rootView, id);
            if (productReference == null) {
                break missingId;
            }

            id = R.id.productDetails;
            TextView productDetails = ViewBindings.findChildViewById(rootView, id);
            if (productDetails == null) {
                break missingId;
            }

            id = R.id.quantityText;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            id = R.id.quantityDropdown;
            KawaUiDropdown quantityDropdown = ViewBindings.findChildViewById(rootView, id);
            if (quantityDropdown == null) {
                break missingId;
            }

            id = R.id.whyText;
            TextView whyText = ViewBindings.findChildViewById(rootView, id);
            if (whyText == null) {
                break missingId;
            }

            id = R.id.returnReasonText;
            TextView returnReasonText = ViewBindings.findChildViewById(rootView, id);
            if (returnReasonText == null) {
                break missingId;
            }

            id = R.id.modifierText;
            TextView modifierText = ViewBindings.findChildViewById(rootView, id);
            if (modifierText == null) {
                break missingId;
            }

            id = R.id.textArea;
            KawaUiTextArea textArea = ViewBindings.findChildViewById(rootView, id);
            if (textArea == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new ProductItemBinding((LinearLayout) rootView, selectCheckbox, productImage, productName, productReference, productDetails, quantityText, quantityDropdown, whyText, returnReasonText, modifierText, textArea, separator);
        }
        // Turns the numeric id into its full resource name, so the message reads as a readable id
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a layout lacking a required view fails at bind time,
        // not later at first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
