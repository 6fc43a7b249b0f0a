/*
 * Holds the edit-quantity dialog's root layout and its four controls (lower, raise, remove, done)
 * as fields, so the dialog's code reaches them without lookups. It has no inflate or bind methods,
 * unlike the other bindings here, so its caller must pass every view to the public constructor.
 */
package com.dornero.cart.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of edit_cart_dialog.xml; EditCartProductDialogFragment looks its views up itself and builds it.
 */
public final class EditCartProductDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView decrementQuantityBtn;

    @NonNull
    public final KawaUiButton doneButton;

    @NonNull
    public final TextView incrementQuantityBtn;

    @NonNull
    public final LinearLayout removeProductBtn;

    /**
     * Stores each view exactly as given, with no lookup or check, so getRoot returns the very
     * layout passed in.
     */
    public EditCartProductDialogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView decrementQuantityBtn,
            @NonNull KawaUiButton doneButton,
            @NonNull TextView incrementQuantityBtn,
            @NonNull LinearLayout removeProductBtn) {
        this.rootView = rootView;
        this.decrementQuantityBtn = decrementQuantityBtn;
        this.doneButton = doneButton;
        this.incrementQuantityBtn = incrementQuantityBtn;
        this.removeProductBtn = removeProductBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
