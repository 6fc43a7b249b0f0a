/*
 * Declares the remote side of cart interaction as coroutine calls. fetchInteraction yields Unit.
 * The other calls yield an OrderPipeDto, each wrapped in a ResultPair typed by
 * CartInteractionError.
 */
package com.dornero.cart.interaction.data.remote;

import com.dornero.cart.interaction.domain.model.CartItemInteractionData;
import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.dornero.orderpipe.abstraction.dto.OrderPipeDto;
import com.garrinia.core.utils.ResultPair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CartInteractionRemote {

    Object fetchInteraction(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);

    Object fetchCart(Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderPipeDto>> continuation);

    Object syncCart(Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderPipeDto>> continuation);

    /**
     * Sends the given item and yields the OrderPipeDto that results, or a CartInteractionError.
     */
    Object addItem(
        CartItemInteractionData item,
        Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderPipeDto>> continuation);
}
