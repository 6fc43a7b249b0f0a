/*
 * Declares a cache for the cart interaction as three coroutine calls. Each answers with a
 * ResultPair typed by CartInteractionError. Load and save yield Unit, while getStoredInteraction
 * yields the stored CartInteractionEntity.
 */
package com.dornero.cart.interaction.data.cache;

import com.dornero.cart.database.entity.interaction.CartInteractionEntity;
import com.dornero.cart.interaction.domain.model.CartInteractionError;
import com.garrinia.core.utils.ResultPair;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CartInteractionCache {

    /**
     * The returned Object is either the result or the coroutine suspension marker; when suspended,
     * the result arrives through the continuation.
     */
    Object loadInteraction(Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);

    Object getStoredInteraction(
        Continuation<? super ResultPair<? extends CartInteractionError, CartInteractionEntity>> continuation);

    Object saveInteraction(
        CartInteractionEntity cartInteractionEntity,
        Continuation<? super ResultPair<? extends CartInteractionError, Unit>> continuation);
}
