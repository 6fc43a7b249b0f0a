/*
 * Dialog where the user types a voucher code and applies it to the cart. onCreate injects the cart
 * services, and onViewCreated wires the two buttons and the code field. submitVoucher sends a
 * non-empty code through OrderPipeRefundService with an anonymous SetVoucherToCartCallbacks. That
 * callback shows error messages on the field and keeps a success message in voucherCode. On
 * onRefundsSetted it dismisses the dialog and reports the refunds to the host Context. onAttach
 * captures that Context when it implements CartVoucherCallBacks, and onDetach releases it.
 */
package com.garrinia.features.purchase.voucher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.garrinia.R;
import com.garrinia.app.injection.ComponentProvider;
import com.garrinia.datasource.CartDataSource;
import com.garrinia.datasource.CartService;
import com.garrinia.datasource.DataSourceComponent;
import com.garrinia.features.base.BaseDialogFragment;
import com.garrinia.features.shared.LoadingIndicator;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.callbacks.cart.SetVoucherToCartCallbacks;
import com.garrinia.ws.model.Refund;
import com.garrinia.ws.service.OrderPipeRefundService;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Dialog allowing user to enter a voucher code
 * <p>
 * start the dialog calling newInstance method
 * This dialog informs its caller when the voucher has been applied.
 * The caller should implement the CartVoucherCallBacks interface.
 */
public class CartVoucherDialogFragment extends BaseDialogFragment {

    public static final String TAG = CartVoucherDialogFragment.class.getSimpleName();
    /**
     * Both injected fields are set in onCreate before super.onCreate; dataSource is handed to the
     * SetVoucherToCartCallbacks built in submitVoucher.
     */
    @Inject
    public CartService dataSource;
    @Inject
    public CartDataSource cacheDataSource;
    /**
     * Null when the host Context does not implement CartVoucherCallBacks, or after onDetach; every
     * use checks for null.
     */
    public CartVoucherCallBacks callbacks;
    /**
     * Set only by a type 1 result message, so it holds the parsed server message rather than the
     * field text, and it stays null if no such message arrives before onRefundsSetted.
     */
    public String voucherCode;
    /**
     * Assigned in onViewCreated; submitVoucher and the watcher both read it, so neither may run
     * before the view exists.
     */
    public EditText voucherField;

    /**
     * Creates the fragment with no arguments; results reach the host through the Context captured
     * in onAttach.
     */
    public static CartVoucherDialogFragment newInstance() {

        CartVoucherDialogFragment dialogFragment = new CartVoucherDialogFragment();
        return dialogFragment;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public Dialog createDialog(Context context) {
        Dialog dialog = super.createDialog(context);
        // Keep the soft keyboard hidden when the dialog is shown
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }


    /**
     * An empty field does nothing: it shows no loading indicator and sends no request. Otherwise
     * the indicator is shown before the service call, and the callbacks object built above
     * receives the outcome.
     */
    public final void submitVoucher() {
        SetVoucherToCartCallbacks setVoucherToCartCallBacks = new SetVoucherToCartCallbacks(getActivity(), dataSource) {
            @Override
            public void onRefundsSetted(ArrayList<Refund> refunds, boolean cartHasOnlyOneDelivery) {
                // Dismisses first, then notifies the host if one is still attached, passing
                // voucherCode as last set by onResultMsgReceived.
                CartVoucherDialogFragment.this.dismiss();
                if (callbacks != null) {
                    callbacks.onVoucherApplied(refunds, voucherCode, cartHasOnlyOneDelivery);
                }
            }

            // Both branches turn msgResult into display text through parseMessage and then
            // getMessage; any type other than 1 or 2 changes nothing.
            @Override
            public void onResultMsgReceived(String msgResult, int typeResponse) {
                //success response
                if (typeResponse == 1) {
                    voucherCode = ResourceProvider.getMessage(CartVoucherDialogFragment.this.getContext(), ResourceProvider.parseMessage(msgResult));
                }
                //error response
                if (typeResponse == 2) {
                    voucherField.setError(ResourceProvider.getMessage(CartVoucherDialogFragment.this.getContext(), ResourceProvider.parseMessage(msgResult)));
                }
            }
        };

        String voucher = voucherField.getText().toString();
        if (!TextUtils.isEmpty(voucher)) {
            LoadingIndicator.show(getActivity());
            OrderPipeRefundService.setVoucherToCart(voucher, CartVoucherDialogFragment.this, setVoucherToCartCallBacks);
        }
    }

    private void onCancelClicked(View v) {
        CartVoucherDialogFragment.this.dismiss();
    }

    /**
     * Bound to the positive button in onViewCreated, while the negative button only dismisses.
     */
    private void onApplyClicked(View vi) {
        submitVoucher();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callbacks = (CartVoucherCallBacks) context;
        } catch (ClassCastException e) {
            //nothing to do here : if the Context does not implements CartVoucherCallBacks, callbacks remains null and no event is sent on callback
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_cart_voucher, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so dataSource and cacheDataSource are already set
        // when the base class setup runs.
        DataSourceComponent.builder()
                .memberComponent(ComponentProvider.memberComponent())
                .build().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button positiveBtn = (Button) view.findViewById(R.id.dialog_voucher_positive_btn);
        Button negetiveBtn = (Button) view.findViewById(R.id.dialog_voucher_negative_btn);
        voucherField = (EditText) view.findViewById(R.id.fragment_cart_voucher_code);
        voucherField.addTextChangedListener(new VoucherCodeWatcher());

        negetiveBtn.setOnClickListener(v -> onCancelClicked(v));
        positiveBtn.setOnClickListener(v -> onApplyClicked(v));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, a late onRefundsSetted finds callbacks null and notifies no one.
        callbacks = null;
    }

    /**
     * Implemented by the host Context. The voucher argument is the dialog's voucherCode, which may
     * be null.
     */
    public interface CartVoucherCallBacks {

        /**
         * Used to inform voucher validation
         */
        void onVoucherApplied(ArrayList<Refund> refunds, String voucher, boolean cartHasOnlyOneDelivery);
    }

    /**
     * Non-static inner class, so it can reach the enclosing fragment's voucherField; the first two
     * callbacks do nothing.
     */
    public class VoucherCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit. Only an emptied field gets its error cleared.
            if (s.length() == 0) {
                voucherField.setError(null);
            }
        }
    }
}
