package com.garrinia.features.cart.domain.model

/**
 * A sale of the member's last (expired) cart, as the expired-cart pop-in carries it.
 */
class LastCartOperation
