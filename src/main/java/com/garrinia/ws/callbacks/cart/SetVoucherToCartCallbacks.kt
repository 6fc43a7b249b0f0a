package com.garrinia.ws.callbacks.cart

import android.app.Activity
import com.garrinia.datasource.CartService
import com.garrinia.features.shared.LoadingIndicator
import com.garrinia.ws.model.Refund

/**
 * The answer to a voucher put in the cart (OrderPipeRefundService.setVoucherToCart): its message, of type 1 when
 * the voucher is taken, of type 2 when it is refused (the message is then a server key, shown translated), and the
 * cart's vouchers once taken. The wait indicator is hidden first.
 */
abstract class SetVoucherToCartCallbacks(val activity: Activity?, val dataSource: CartService?) {

    abstract fun onRefundsSetted(refunds: ArrayList<Refund>, cartHasOnlyOneDelivery: Boolean)

    abstract fun onResultMsgReceived(msgResult: String, typeResponse: Int)

    fun onVoucherTaken(message: String, refunds: ArrayList<Refund>) {
        LoadingIndicator.hide()
        onResultMsgReceived(message, TYPE_SUCCESS)
        onRefundsSetted(refunds, true)
    }

    fun onVoucherRefused(message: String) {
        LoadingIndicator.hide()
        onResultMsgReceived(message, TYPE_ERROR)
    }

    companion object {
        const val TYPE_SUCCESS = 1
        const val TYPE_ERROR = 2
    }
}
