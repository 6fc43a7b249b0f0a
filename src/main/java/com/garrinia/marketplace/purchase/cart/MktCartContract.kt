/*
 * Declares the three roles of the cart screen. The view, implemented by MktCartFragment, draws
 * rows, amounts and the empty state. The presenter extends CartAdapterPresenter so the list rows
 * can call it directly. The interactor wraps the cart service calls as RxJava Single and
 * Completable results, plus event tracking.
 */
package com.garrinia.marketplace.purchase.cart

import com.garrinia.marketplace.MktBaseView
import com.garrinia.marketplace.purchase.cart.adapter.CartAdapterPresenter
import com.garrinia.marketplace.purchase.cart.model.CartElement
import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.ws.result.GetCartDetailResult
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.result.cart.UpdateQuantityResult
import io.reactivex.Completable
import io.reactivex.Single

/** The marketplace cart screen ([MktCartFragment]) over [CartPresenter]. */
interface MktCartContract {

    interface MktCartView : MktBaseView {
        fun displayCartElements(elements: List<CartElement>)
        fun displayAmounts(total: String, deliveryFee: String)
        fun displayEmptyCart()
        fun displayAssurance(assurance: Int)
        /**
         * Implemented by starting the delivery step for a result; a RESULT_OK from that step leads
         * the host activity on to payment.
         */
        fun openDeliveryInformation()
        fun updateSelectAllState(selected: Boolean)
    }

    interface MktCartPresenter : CartAdapterPresenter {
        fun reloadCart()
        fun deleteCart()
        fun showAssurance(assurance: Int)
        fun formatPrices(data: Map<String, String>?, key: String): Map<String, String>?
        fun selectAll()
        fun deselectAll()
        fun trackBackToHome()
        fun showEmptyCart()
    }

    interface MktCartInteractor {
        fun getCartDetail(page: Int, pageSize: Int): Single<GetCartDetailResult>
        fun cancelCart(): Completable
        fun updateQuantity(offerId: Int, productOfferId: Int, quantity: Int): Single<UpdateQuantityResult>
        /**
         * MktCartInteractorImpl implements this as an update to quantity 0, so removal and
         * quantity changes yield the same result type.
         */
        fun deleteProduct(offerId: Int, productOfferId: Int): Single<UpdateQuantityResult>
        fun syncNotification(notifications: List<NotificationMessage>, action: Int): Completable
        fun trackEvent(event: MixpanelTracker)
    }
}
