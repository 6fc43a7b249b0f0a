package com.dornero.recovery.cart.data.remote;

import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.dornero.recovery.cart.data.remote.entity.CartRecoveryRequest;
import com.garrinia.core.utils.ResultPair;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Kotlin suspend functions seen from Java: each completes through the Continuation with a
 * ResultPair of an error or Unit.
 */
public interface CartRecoveryRemote {
    Object submitRecovery(CartRecoveryRequest request, Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);

    Object fetchCart(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);
}
