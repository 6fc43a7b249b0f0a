/*
 * States of the add-to-cart screen: Idle while the request is pending, and Result holding either a
 * CartException or the resulting CartState.
 */
package com.dornero.features.orderpipe.addtocart.view

import com.dornero.vpcore.functional.Either
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState

internal sealed interface AddToCartViewState {
    object Idle : AddToCartViewState
    data class Result(@JvmField val result: Either<CartException, CartState>) : AddToCartViewState
}
