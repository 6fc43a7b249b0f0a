/*
 * Declares two suspend operations, submitting a recovery request and fetching the cart. Seen from
 * Java, each takes a Continuation resumed with a ResultPair of CartInteractionError or Unit.
 */
package com.dornero.recovery.cart.domain.repository;

import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.dornero.recovery.cart.data.remote.entity.CartRecoveryRequest;
import com.garrinia.core.utils.ResultPair;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CartRecoveryRepository {
    Object submitRecovery(CartRecoveryRequest request, Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);

    Object fetchCart(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);
}
