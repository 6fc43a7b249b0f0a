/*
 * Cart row that switches between a button inviting the user to add a coupon and a panel showing an
 * applied voucher. updateVoucher picks the state from whether a Refund is given, and updateState
 * toggles the three affected views and fills in the voucher details. Clicks are forwarded to the
 * VoucherCallback set through setVoucherListener. The constructor takes an AttributeSet, the form
 * used for XML inflation, and runs initViews before any update.
 */
package com.garrinia.features.purchase.voucher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrinia.R;
import com.garrinia.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.model.Refund;

public class CartVoucherView extends LinearLayout {
    public RelativeLayout voucherButtonLayout;
    public TextView voucherLabel;
    public View chevronIcon;
    public TextView removeVoucherButton;
    public LinearLayout voucherInfosLayout;
    public TextView voucherCodeLabel;
    public TextView voucherAmountLabel;
    /**
     * May be null; every click handler checks it before calling.
     */
    public VoucherCallback callback;

    public CartVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The amount label reads as a minus sign, a space and the formatAmount result. The code label
     * shows voucher.reason, and voucherLabel gets the promo code text.
     */
    private void setVoucherInfos(Refund voucher) {
        voucherLabel.setText(ResourceProvider.getString(R.string.mobile_orderpipe_step2_text_promo_code, getContext()));
        voucherAmountLabel.setText("- " + PriceFormatter.formatAmount(voucher.amount, getContext()));
        voucherCodeLabel.setText(voucher.reason);
    }

    /**
     * With a voucher, the row button loses its listener and only the remove button reacts. Without
     * one, the row button requests a coupon; the remove button keeps its earlier listener in that
     * state, but updateState has hidden it.
     */
    public void updateVoucher(Refund voucher) {
        if (voucher != null) {
            updateState(true, voucher);
            voucherButtonLayout.setOnClickListener(null);
            removeVoucherButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onVoucherRemoved();
                    }
                }
            });
        } else {
            updateState(false, null);
            voucherLabel.setText(ResourceProvider.getString(R.string.mobile_orderpipe_step2_button_coupon, getContext()));
            voucherButtonLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCouponRequested();
                    }
                }
            });
        }
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate((R.layout.view_cart_voucher), this, true);

        voucherButtonLayout = (RelativeLayout) view.findViewById(R.id.summary_operation_voucher_btn);
        voucherLabel = (TextView) view.findViewById(R.id.summary_operation_voucher_lbl);
        chevronIcon = view.findViewById(R.id.summary_operation_voucher_chevron);
        removeVoucherButton = (TextView) view.findViewById(R.id.summary_operation_remove_voucher_btn);

        voucherInfosLayout = (LinearLayout) view.findViewById(R.id.summary_operation_voucher_infos_layout);
        voucherCodeLabel = (TextView) view.findViewById(R.id.summary_operation_voucher);
        voucherAmountLabel = (TextView) view.findViewById(R.id.summary_operation_voucher_amount_lbl);
    }

    /**
     * The chevron always takes the opposite visibility of the info panel and the remove button.
     * Passing displayInfos as true requires a non-null voucher, since setVoucherInfos reads its
     * fields.
     */
    public final void updateState(boolean displayInfos, Refund voucher) {
        voucherInfosLayout.setVisibility(displayInfos ? VISIBLE : GONE);
        chevronIcon.setVisibility(!displayInfos ? VISIBLE : GONE);
        removeVoucherButton.setVisibility(displayInfos ? VISIBLE : GONE);
        if(displayInfos) {
            setVoucherInfos(voucher);
        }
    }

    /**
     * Can be called before or after updateVoucher, because the click listeners read callback only
     * at click time.
     */
    public void setVoucherListener(VoucherCallback callback) {
        this.callback = callback;
    }

    public interface VoucherCallback {
        void onCouponRequested();

        void onVoucherRemoved();
    }

}
