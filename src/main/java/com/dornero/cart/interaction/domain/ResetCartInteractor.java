/*
 * Declares one coroutine call that resets the cart interaction, answering with a ResultPair of
 * CartInteractionError and Unit.
 */
package com.dornero.cart.interaction.domain;

import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.garrinia.core.utils.ResultPair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ResetCartInteractor {
    Object reset(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);
}
