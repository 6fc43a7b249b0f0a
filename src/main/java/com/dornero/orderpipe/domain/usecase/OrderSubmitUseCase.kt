package com.dornero.orderpipe.domain.usecase

import com.dornero.orderpipe.domain.repository.CartRepository

/** Submits the member's order: the cart's confirmation, read from [cartRepository]. */
class OrderSubmitUseCase(val cartRepository: CartRepository)

/** Asks for the member's order as it stands: the cart's state, read from [cartRepository]. */
class OrderRequestUseCase(val cartRepository: CartRepository)
