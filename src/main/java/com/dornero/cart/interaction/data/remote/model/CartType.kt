package com.dornero.cart.interaction.data.remote.model

/** The cart's state, told by the status code of the cart service's answer (CartItemsRemoteImpl). */
enum class CartType { SUCCESS, EMPTY, EXPIRED, FROZEN, UNKNOWN }
