/*
 * Drives the order details view: it fetches the order through the interactor, asks for invoice
 * state on demand, and turns each result into view calls. Each request is composed with the base
 * presenter's schedulers and shows loading from subscription until it finishes; its disposable is
 * handed to addDisposable. View calls are guarded by null checks because the view may be detached
 * while a request runs. Errors from either request open an error dialog when a dialogs manager is
 * set.
 */
package com.garrinia.marketplace.order.details;

import com.garrinia.features.base.mvp.BasePresenter;
import com.garrinia.marketplace.purchase.notification.MktDialogsManager;
import com.garrinia.marketplace.ws.result.InvoiceStateResult;
import com.garrinia.ws.result.orders.OrderDetailsResult;
import com.garrinia.ws.result.orders.OrderProduct;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {

    public final OrderDetailsInteractor interactor;
    public final MktDialogsManager dialogsManager;

    public OrderDetailsPresenter(OrderDetailsInteractor interactor, MktDialogsManager dialogsManager) {
        this.interactor = interactor;
        this.dialogsManager = dialogsManager;
    }

    public void loadOrderDetails(long orderId) {
        // Negative ids such as -1 start no request, while 0 and above load. The onInvoiceRequest
        // handlers wired here serve this details load.
        if (view != null && orderId > -1) {
            addDisposable(interactor.getOrderDetails(orderId)
                    .compose(this.<OrderDetailsResult>applySingleSchedulers())
                    .doOnSubscribe(this::onInvoiceRequestStarted)
                    .doFinally(this::onInvoiceRequestFinished)
                    .subscribe(this::handleOrderDetails, this::onInvoiceRequestError));
        }
    }

    public void requestInvoice(String orderId) {
        // There is no view check here; onInvoiceAskStarted disables the button once subscription
        // begins.
        addDisposable(interactor.getInvoiceState(orderId)
                .compose(this.<InvoiceStateResult>applySingleSchedulers())
                .doOnSubscribe(this::onInvoiceAskStarted)
                .doFinally(this::onInvoiceAskFinished)
                .subscribe(this::handleInvoiceState, this::onInvoiceAskError));
    }

    public void requestDeliveryTracker(OrderDetailsResult orderDetailsResult, OrderProduct orderProduct) {
        if (view != null) {
            view.openDeliveryTracker(orderProduct);
        }
    }

    @Override
    public void setLoading(boolean shouldShow) {
        if (view != null) {
            view.showLoading(shouldShow);
        }
    }

    public final void handleOrderDetails(OrderDetailsResult orderDetails) {
        if (view != null && orderDetails != null) {
            view.showOrderDetails(orderDetails);
        }
    }

    public final void handleInvoiceState(InvoiceStateResult result) {
        if (view != null) {
            // A null result is treated like one without an invoice: the view shows the sent toast
            // and sends the request tracking event.
            if (result != null && result.hasInvoice) {
                view.showInvoiceDownloading();
                view.showInvoice(result.invoiceUrl);
                // Once an invoice is found, the button becomes available again for another
                // download.
                view.enableInvoiceButton();
            } else {
                view.showInvoiceSent();
                view.trackInvoiceRequest();
            }
        }
    }

    private void onInvoiceRequestStarted(Disposable disposable) throws Exception {
        setLoading(true);
    }

    private void onInvoiceRequestFinished() throws Exception {
        setLoading(false);
    }

    private void onInvoiceRequestError(Throwable error) throws Exception {
        if (dialogsManager != null) {
            dialogsManager.showErrorDialog();
        }
    }

    private void onInvoiceAskStarted(Disposable disposable) throws Exception {
        setLoading(true);
        if (view != null) {
            view.disableInvoiceButton();
        }
    }

    private void onInvoiceAskFinished() throws Exception {
        setLoading(false);
    }

    private void onInvoiceAskError(Throwable error) {
        Timber.e(error);
        // A failed invoice request re-enables the button that onInvoiceAskStarted disabled, so the
        // request can be retried.
        if (view != null) {
            view.enableInvoiceButton();
        }
        if (dialogsManager != null) {
            dialogsManager.showErrorDialog();
        }
    }
}
