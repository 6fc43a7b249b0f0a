/*
 * Declares one coroutine call that updates the cart from the given OrderPipeDto, answering with a
 * ResultPair of CartInteractionError and Unit.
 */
package com.dornero.cart.interaction.domain;

import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.dornero.orderpipe.abstraction.dto.OrderPipeDto;
import com.garrinia.core.utils.ResultPair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UpdateCartInteractor {

    Object updateCart(
        OrderPipeDto item,
        Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);
}
