package com.dornero.orderpipe.domain.repository

import com.dornero.vpcore.functional.Either
import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.orderpipe.abstraction.v3.OrderConfirmation
import kotlinx.coroutines.flow.Flow
import com.dornero.orderpipe.abstraction.v3.DeliveryOption

/**
 * Repository for V3 cart operations
 */
interface CartRepository {
    /** Get current cart state
     * @return Either wrapping CartException or CartState
     */
    suspend fun getCartState(): Either<CartException, CartState>

    /** Refresh cart
     * @return Either wrapping CartException or CartState
     */
    suspend fun refreshCart(): Either<CartException, CartState>

    /**
     * Confirm the order
     *
     * @param paymentCode selected payment code
     * @param signature optional signature
     * @return an [Either] result which is either [OrderConfirmation] or a [CartException] if an error occurs.
     */
    suspend fun confirmOrder(paymentCode: String, signature: String?): Either<CartException, OrderConfirmation>
    /**
     * Fetch the current cart
     *
     * @return an [Either] result which is either [CartState] or a [CartException] if an error occurs.
     */
    suspend fun fetchCart(): Either<CartException, CartState>

    /**
     * Observe the proxy state as a flow
     */
    fun observeProxyState(): Flow<Either<CartException, CartProxyState>>

    /**
     * Get the cart summary
     *
     * @return an [Either] result which is either [CartState] or a [CartException] if an error occurs.
     */
    suspend fun getCartSummary(): Either<CartException, CartState>

    /**
     * Clear all items from the cart
     *
     * @return an [Either] result which is either Unit or a [CartException] if an error occurs.
     */
    suspend fun clearCart(): Either<CartException, Unit>

    /**
     * Unlike most methods here, this returns no Either or CartState. Failures are not reported in
     * the return value, so read the cart again to see the new quantity.
     */
    suspend fun updateQuantity(quantity: Int, sku: String)

    /**
     * Apply a coupon code to the cart
     *
     * @param code the coupon code to apply
     * @param id target id
     * @param type target type
     * @return an [Either] result which is either [CartState] or a [CartException] if an error occurs.
     */
    suspend fun addCoupon(code: String, id: String, type: String): Either<CartException, CartState>

    /**
     * Update vendor option
     *
     * @param vendorId The vendor id to update
     * @param optionId The option id, or null
     * @param type The vendor type
     * @return [Either] containing [CartState] or [CartException]
     */
    suspend fun updateProductOption(
        vendorId: String,
        optionId: Int?,
        type: String
    ): Either<CartException, CartState>

    /**
     * Apply the given promo codes to the cart.
     */
    suspend fun applyPromoCodes(promoCodes: List<String>?): Either<CartException, CartState>


    /**
     * Takes itemId with sku, whereas ProxyRepository.removeProxyItem takes itemId with vendorId.
     * It returns nothing, so the result shows only by reading the cart again.
     */
    suspend fun removeItem(itemId: Int, sku: String)

    /**
     * Returns nothing, and this contract gives status no fixed meaning. Callers that need the
     * updated cart have to fetch it afterwards.
     */
    suspend fun setDeliveryOption(deliveryOption: DeliveryOption, status: Boolean)
}
