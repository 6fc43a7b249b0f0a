/*
 * Declares the cart interaction repository as coroutine calls. They read the interaction, an
 * OrderResult or an OrderPipeDto, add an item, update the cart from an OrderPipeDto and reset the
 * interaction. Every call answers with a ResultPair whose error type is CartInteractionError.
 */
package com.dornero.cart.interaction.domain.repository;

import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.dornero.cart.interaction.domain.model.CartItemInteractionData;
import com.dornero.orderpipe.abstraction.dto.OrderPipeDto;
import com.dornero.orderpipe.abstraction.dto.OrderResult;
import com.garrinia.core.utils.ResultPair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CartInteractionRepository {

    Object getInteraction(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);

    /**
     * Unlike the sync and remote results, this yields an OrderResult rather than an OrderPipeDto.
     */
    Object getOrderResult(Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderResult>> continuation);

    Object getSyncResult(Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderPipeDto>> continuation);

    Object getRemoteResult(Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderPipeDto>> continuation);

    /**
     * Takes the item to add and yields the resulting OrderPipeDto.
     */
    Object addInteraction(
        CartItemInteractionData item,
        Continuation<? super ResultPair<? extends CartInteractionError, ? extends OrderPipeDto>> continuation);

    /**
     * Takes an OrderPipeDto and yields only Unit on success.
     */
    Object updateCart(
        OrderPipeDto pipeDto,
        Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);

    Object resetInteraction(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);
}
