/*
 * Builds the footer of the order details screen from an order result. render inflates it into the
 * given container, binds its views, fills the billing name and address, and hides rows that do not
 * apply. The footer keeps the order id so its invoice button can hand it to the listener, and it
 * forwards help clicks too. showInvoiceRequested and showInvoiceAvailable switch the invoice
 * button between disabled and enabled states; they need render to have run first, since
 * invoiceButton is only bound there.
 */
package com.garrinia.marketplace.order.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrinia.features.orders.OrderStatusHelper;
import com.garrinia.marketplace.R;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.ws.result.orders.Address;
import com.garrinia.ws.result.orders.OrderDetailsResult;

public class OrderDetailsFooterView {

    public final Context context;
    public final ResourceProvider resourceProvider;
    public final InvoiceClickListener listener;
    public TextView memberNameView;
    public TextView addressLine1View;
    public TextView addressLine2View;
    public TextView zipCodeView;
    public TextView invoiceButton;
    public TextView helpButton;

    /**
     * Set in render from the order result and passed unchanged on each invoice click; it is null
     * if the result carried none.
     */
    public String orderId;

    public OrderDetailsFooterView(Context context, ResourceProvider resourceProvider, InvoiceClickListener listener) {
        this.context = context;
        this.resourceProvider = resourceProvider;
        this.listener = listener;
    }

    public final void bindViews(View containerView) {
        memberNameView = containerView.findViewById(R.id.order_details_member_name);
        addressLine1View = containerView.findViewById(R.id.order_details_address1);
        addressLine2View = containerView.findViewById(R.id.order_details_address2);
        zipCodeView = containerView.findViewById(R.id.order_details_address_zipcode);
        invoiceButton = containerView.findViewById(R.id.order_details_get_invoice);
        helpButton = containerView.findViewById(R.id.order_details_help);

        invoiceButton.setOnClickListener(v -> handleInvoiceClick(v));
        helpButton.setOnClickListener(v -> handleHelpClick(v));
    }

    public void showInvoiceRequested() {
        invoiceButton.setEnabled(false);
        invoiceButton.setText(resourceProvider.getString(R.string.mobile_marketplace_orders_invoice_asked_cta));
    }

    public void showInvoiceAvailable() {
        invoiceButton.setEnabled(true);
        invoiceButton.setText(resourceProvider.getString(R.string.mobile_marketplace_orders_ask_invoice_cta));
    }

    private void handleInvoiceClick(View anchorView) {
        listener.onInvoiceClicked(orderId);
    }

    private void handleHelpClick(View anchorView) {
        listener.onHelpClicked();
    }

    public void render(OrderDetailsResult orderDetails, ViewGroup parentContainer) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns parentContainer itself rather than the
        // inflated footer, so bindViews searches the whole container for the footer's ids.
        final View footerView = inflater.inflate(R.layout.view_mkt_order_details_footer, parentContainer, true);
        bindViews(footerView);

        final Address billingAddress = orderDetails.billingAddress;
        // First and last name are joined by one space, and zip code and city are joined the same
        // way below.
        final String memberName = billingAddress.firstName + " " + billingAddress.lastName;
        final String zipCodeString = billingAddress.zipCode + " " + billingAddress.zipCity;

        orderId = orderDetails.orderId;

        memberNameView.setText(memberName);
        addressLine1View.setText(billingAddress.address1);
        zipCodeView.setText(zipCodeString);

        // An empty second address line hides its row instead of leaving a blank line.
        if (!TextUtils.isEmpty(billingAddress.address2)) {
            addressLine2View.setText(billingAddress.address2);
        } else {
            addressLine2View.setVisibility(View.GONE);
        }

        // Only the hidden case is set here; otherwise the button keeps the visibility the layout
        // gave it.
        if (!OrderStatusHelper.isInvoiceAvailable(orderDetails.status)) {
            invoiceButton.setVisibility(View.GONE);
        }
    }

    public interface InvoiceClickListener {
        void onInvoiceClicked(String orderId);

        void onHelpClicked();
    }
}
