package com.dornero.orderpipe.domain.repository

import com.dornero.vpcore.functional.Either
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState

/**
 * Repository for payment operations
 */
interface PaymentRepository {
    /**
     * Submit payment for the cart
     *
     * @param cartId cart id
     * @param paymentId payment ID
     * @param credential credential values
     * @return an [Either] result which is either [CartState] or a [CartException] if an error occurs
     */
    suspend fun submitPayment(
        cartId: String,
        paymentId: String,
        credential: List<String>
    ):

        Either<CartException, CartState>
}
