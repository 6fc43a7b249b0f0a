/*
 * Keeps the stored cart in sync with the cart notification and the cart countdown timer. A full
 * CartDetail is stored as is, and a summary Cart is built from it and stored as well. Each summary
 * save also refreshes the notification through saveCart. clearCart removes both records, cancels
 * the notification and restarts the timer. checkExpiration shortens the stored countdown by the
 * real time that has passed, then either saves the cart again or clears it.
 */
package com.garrinia.datasource

import android.content.Context
import android.os.SystemClock
import com.garrinia.features.notifications.CartNotification
import com.garrinia.model.Cart
import com.garrinia.model.CartDetail
import com.garrinia.ui.cart.CartTimer
import java.util.concurrent.TimeUnit

class CartService(private val context: Context,
                  private val cartDataStore: CartDataStore) {

    fun saveCart(cart: Cart) {
        cartDataStore.setCart(cart)
        CartNotification.update(context, cart)
    }

    /**
     * The detail is stored first, then five of its fields are copied into a new summary Cart.
     * saveCart stores that summary and refreshes the notification, and last the timer restarts
     * from the detail's countdown.
     */
    fun updateCart(cartDetail: CartDetail) {
        cartDataStore.setCartDetail(cartDetail)
        val cart = Cart().apply {
            expirationCountDown = cartDetail.expirationCountDown
            id = cartDetail.id
            nbProducts = cartDetail.nbProducts
            originalOrderId = cartDetail.originalOrderId
            totalAmount = cartDetail.totalAmount
        }
        saveCart(cart)
        CartTimer.start(cartDetail.expirationCountDown, true)
    }

    /**
     * Carries the previous detail's oneClickCardsAdresses into the incoming detail's
     * oneClickModel. If there is no previous detail, model or address list, the incoming detail is
     * used unchanged. If the incoming detail has no oneClickModel, it stays null.
     */
    fun updateCartPreservingOneClick(cartDetail: CartDetail) {
        var amendedCartDetail = cartDetail
        val previousCartDetail = cartDataStore.cartDetail
        previousCartDetail?.let { previousDetail ->
            previousDetail.oneClickModel?.let { oneClickModel ->
                oneClickModel.oneClickCardsAdresses?.let { cardsAdresses ->
                    val oneClick = amendedCartDetail.oneClickModel
                    val amendedOneClick = oneClick?.copy(oneClickCardsAdresses = cardsAdresses)
                    amendedCartDetail = amendedCartDetail.copy(oneClickModel = amendedOneClick)
                }
            }
        }
        updateCart(amendedCartDetail)
    }

    /**
     * Does nothing when no detail is stored, and never touches the summary Cart, the notification
     * or the timer.
     */
    fun setCartFlag(flag: Boolean) {
        cartDataStore.cartDetail?.let {
            val amendedCartDetail = it.copy(isFlag = flag)
            cartDataStore.setCartDetail(amendedCartDetail)
        }
    }

    fun clearCart() {
        cartDataStore.clearCart()
        cartDataStore.clearCartDetail()
        CartNotification.cancel(context)
        CartTimer.start(-1, true)
    }

    /**
     * savedElapsedTime must be an earlier SystemClock.elapsedRealtime() reading. For example, 90
     * 500 ms later gives 90 s (truncated); a countdown of 100 becomes 10 and is saved, while 60
     * becomes -30 and the cart is cleared.
     */
    fun checkExpiration(savedElapsedTime: Long) {
        val cart: Cart? = cartDataStore.cart
        cart?.let {
            val delta = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - savedElapsedTime)
            it.expirationCountDown -= delta

            if (it.expirationCountDown <= 0) {
                clearCart()
            } else {
                saveCart(it)
            }
        }
    }


}
