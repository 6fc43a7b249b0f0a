/*
 * Exposes read-only views of the cart and cart detail held by CartDataStore, turning each missing
 * value into a neutral default: false, zero, an empty string or an empty list. Every property
 * reads the store again on each access, so values follow the latest setCart or setCartDetail call
 * without caching. Lists are copied with toList before being returned.
 */
package com.garrinia.datasource

import android.content.Context
import com.garrinia.features.purchase.model.DeliveryPassProduct
import com.garrinia.model.Cart
import com.garrinia.model.CartDetail
import com.dornero.features.cart.data.PaymentCartInfo
import com.dornero.features.cart.data.CartAddress
import com.dornero.features.cart.data.CartOperationDetails
import com.garrinia.ws.model.OneClickModel

class CartDataSource(
    private val cartDataStore: CartDataStore,
    private val context: Context
) {

    /**
     * With no cart detail the comparison is null == 0, which is false, so only a stored original
     * order id of exactly 0 counts as a new order.
     */
    val isNewOrder: Boolean
        get() {
            val cartDetail = cartDataStore.cartDetail
            return cartDetail?.originalOrderId == 0
        }

    val addresses: List<CartAddress>
        get() = cartDataStore.cartDetail?.cartAddresses?.toList().orEmpty()

    /**
     * Emptiness depends only on whether a cart detail is stored, not on the product count.
     */
    val isCartEmpty: Boolean
        get() = cartDataStore.cartDetail == null

    val isMarketplace: Boolean
        get() = cartDataStore.cart?.isMarketplace ?: false

    val isEmailRequired: Boolean
        get() = cartDataStore.cartDetail?.isEmailRequired ?: false

    val isDeliveryAddressEnabled: Boolean
        get() = cartDataStore.cartDetail?.isDeliveryAddressEnabled ?: false

    /**
     * Computed exactly as isNewOrder.
     */
    val isFirstOrder: Boolean
        get() = cartDataStore.cartDetail?.originalOrderId == 0

    val isPickupPointAvailable: Boolean
        get() = cartDataStore.cartDetail?.isPickupPointAvailable ?: false

    val isOcpEligible: Boolean
        get() = cartDataStore.cartDetail?.isOcpEligible() ?: false

    val isOneClickEligible: Boolean
        get() = cartDataStore.cartDetail?.isOneClickEligible ?: false

    val oneClickModel: OneClickModel?
        get() = cartDataStore.cartDetail?.oneClickModel

    /**
     * 0 is returned when no cart is stored.
     */
    val cartId: Int
        get() = cartDataStore.cart?.id ?: 0

    val expirationCountDown: Long
        get() = cartDataStore.cart?.expirationCountDown ?: 0L

    val pickupPointType: Int
        get() = cartDataStore.cartDetail?.pickupPointType ?: 0

    val nbProducts: Int
        get() = cartDataStore.cart?.nbProducts ?: 0

    val totalAmount: Float
        get() = cartDataStore.cartDetail?.totalAmount ?: 0f

    /**
     * Each amount falls back to 0.0 on its own, so with no cart detail both fields are 0.0.
     */
    val taxInfo: TaxInfo
        get() {
            val amountWithTax = cartDataStore.cartDetail?.cartAmountWithTax() ?: 0.0
            val amountTaxFree = cartDataStore.cartDetail?.cartAmountTaxFree() ?: 0.0
            return TaxInfo(amountWithTax, amountTaxFree)
        }

    val totalEconomyAmount: Float
        get() = cartDataStore.cartDetail?.totalEconomyAmount ?: 0f

    val totalDeliveryFees: Float
        get() = cartDataStore.cartDetail?.totalDeliveryFees ?: 0f

    val deliverySubscriptionMinAmount: Float
        get() = cartDataStore.cartDetail?.deliverySubscriptionMinAmount ?: 0f

    val operationDetails: List<CartOperationDetails>
        get() = cartDataStore.cartDetail?.details?.toList().orEmpty()

    val paymentCartInfo: PaymentCartInfo?
        get() = cartDataStore.cartDetail?.paymentCartInfo

    val deliveryPassProducts: List<DeliveryPassProduct>
        get() = cartDataStore.cartDetail?.deliveryPassProducts?.toList().orEmpty()

    /**
     * True only for exactly one detail entry; zero entries, several entries or no cart detail all
     * give false.
     */
    val hasSingleOperation: Boolean
        get() {
            val operationDetails = cartDataStore.cartDetail?.details
            return operationDetails?.size == 1
        }

    val modificationDate: String
        get() = cartDataStore.cartDetail?.modificationDate ?: ""

    /**
     * False both when no detail is stored and when its address list is empty.
     */
    val hasAddresses: Boolean
        get() = cartDataStore.cartDetail?.cartAddresses?.isNotEmpty() ?: false

    /**
     * Pairs the cart amount with tax and without tax, as read by taxInfo.
     */
    data class TaxInfo(val amountWithTax: Double, val amountTaxFree: Double)

    companion object {
    }

}
