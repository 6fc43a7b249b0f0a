/*
 * Looks up the refund bank-details form's views under a given root and holds them as non-null
 * fields: the scroll view that wraps the form, the three text inputs, the certify check box and
 * the send button. Instances come only from bind, since the constructor is private, and getRoot
 * returns the view bind was given. If any view is absent, bind fails at once with the resource
 * name of the first one missing instead of returning a partial binding.
 */
package com.dornero.features.postsales.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of activity_wallet's refund bank-details form, bound to the activity's root.
 */
public final class VbiHeaderViewHolder implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final NestedScrollView refundStateScrollView;

    @NonNull
    public final TextInputLayout refundIban;

    @NonNull
    public final TextInputLayout refundBic;

    @NonNull
    public final TextInputLayout refundHolder;

    @NonNull
    public final CheckBox refundCertifyCheck;

    @NonNull
    public final Button refundSend;

    private VbiHeaderViewHolder(@NonNull View rootView, @NonNull NestedScrollView refundStateScrollView, @NonNull TextInputLayout refundIban, @NonNull TextInputLayout refundBic, @NonNull TextInputLayout refundHolder, @NonNull CheckBox refundCertifyCheck, @NonNull Button refundSend) {
        this.rootView = rootView;
        this.refundStateScrollView = refundStateScrollView;
        this.refundIban = refundIban;
        this.refundBic = refundBic;
        this.refundHolder = refundHolder;
        this.refundCertifyCheck = refundCertifyCheck;
        this.refundSend = refundSend;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Views are looked up in declaration order, and each step stores the id before searching, so
     * when a lookup returns null and breaks out of the labelled block, id still names that view.
     * Example: if refund_bic is absent, the first two lookups succeed and the exception names
     * refund_bic, whatever else is missing.
     */
    @NonNull
    public static VbiHeaderViewHolder bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.refund_state_scroll_view;
            NestedScrollView refundStateScrollView = rootView.findViewById(id);
            if (refundStateScrollView == null) {
                break missingId;
            }

            id = R.id.refund_iban;
            TextInputLayout refundIban = rootView.findViewById(id);
            if (refundIban == null) {
                break missingId;
            }

            id = R.id.refund_bic;
            TextInputLayout refundBic = rootView.findViewById(id);
            if (refundBic == null) {
                break missingId;
            }

            id = R.id.refund_holder;
            TextInputLayout refundHolder = rootView.findViewById(id);
            if (refundHolder == null) {
                break missingId;
            }

            id = R.id.refund_certify_check;
            CheckBox refundCertifyCheck = rootView.findViewById(id);
            if (refundCertifyCheck == null) {
                break missingId;
            }

            id = R.id.refund_send;
            Button refundSend = rootView.findViewById(id);
            if (refundSend == null) {
                break missingId;
            }

            return new VbiHeaderViewHolder((View) rootView, refundStateScrollView, refundIban, refundBic, refundHolder, refundCertifyCheck, refundSend);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
