/*
 * Declares the two sides of the order details screen: the View callbacks the presenter drives, and
 * a Presenter type that combines IPresenter over that View with ILoadingView.
 */
package com.garrinia.marketplace.order.details;

import com.garrinia.features.base.mvp.ILoadingView;
import com.garrinia.features.base.mvp.IPresenter;
import com.garrinia.ws.result.orders.OrderDetailsResult;
import com.garrinia.ws.result.orders.OrderProduct;

public interface OrderDetailsContract {

    interface View {

        void showOrderDetails(OrderDetailsResult orderDetails);
        void showInvoiceSent();
        void disableInvoiceButton();
        void enableInvoiceButton();
        void showInvoice(String invoiceUrl);
        void showInvoiceDownloading();
        void openDeliveryTracker(OrderProduct orderProduct);
        void trackInvoiceRequest();
        void showLoading(boolean shouldShow);
    }

    interface Presenter extends IPresenter<View>, ILoadingView {
    }
}
