/*
 * Builds the screen's order from the domain order and two separately fetched answers.
 */
package com.dornero.features.returns.returns.presentation.common.mapper

import com.dornero.features.returns.returns.domain.model.Order
import com.dornero.features.returns.returns.presentation.common.model.OrderPresentation

/**
 * For index-0 lines of quantity 2 and 3 plus an index-1 line of 1, returnableCount is 5, while
 * products keep all three lines.
 */
class OrderMapper {

    /**
     * The returnable count adds up the quantities still returnable (the lines of index 0).
     */
    fun map(order: Order, hasDeclaration: Boolean, isEligibleToReturn: Boolean): OrderPresentation = OrderPresentation(
        orderId = order.id,
        returnableCount = order.items.filter { it.isReturnable }.sumOf { it.quantity.toLong() },
        isEligibleToReturn = isEligibleToReturn,
        hasDeclaration = hasDeclaration,
        products = order.items,
    )
}
