/*
 * Converts an order from the data model into the domain order. Each product is split into rows for
 * its still-returnable quantity and for each past return detail, and the last return demand date
 * is parsed with a millisecond timestamp pattern.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.OrderData
import com.dornero.features.returns.returns.data.model.ProductData
import com.dornero.features.returns.returns.domain.model.Order as Order2
import com.dornero.features.returns.returns.domain.model.ReturnProduct
import com.garrinia.core.utils.DateFormatter

internal class ReturnOrderMapper(
    private val productMapper: ProductMapper
){
    /**
     * A missing id becomes 0 and a missing return-demand flag false; a missing date stays null, so
     * the parser runs only on a present string.
     */
    internal fun toDomain(orderReturnData: OrderData): Order2 {
        return Order2(
            id = orderReturnData.id ?: 0,
            hasAlreadyAReturnDemand = orderReturnData.hasAlreadyAReturnDemand
                ?: false,
            items = mapItems(orderReturnData.items),
            lastReturnDemandDate = orderReturnData.lastReturnDemandDate
                ?.let { DateFormatter.parseDate(it, ORDER_DATE_PATTERN) },
        )
    }

    internal fun mapItems(items: List<ProductData>?): List<ReturnProduct> {
        val returnItems = mutableListOf<ReturnProduct>()
        items?.forEach { item ->
            if (item.quantityEligibleToReturn != null && item.quantityEligibleToReturn > 0) {
                // A product with quantityEligibleToReturn above zero yields one row at index 0
                // with its return details cleared.
                returnItems.add(
                    productMapper.toDomain(item.copy(returnDetails = null), 0),
                )
            }
            // Each existing return detail then yields its own row, indexed from 1, with that
            // detail's quantity; a returnable product with two details gives rows 0, 1 and 2.
            item.returnDetails?.forEachIndexed { index, itemReturn ->
                returnItems.add(
                    productMapper.toDomain(
                        item.copy(
                            quantity = itemReturn.quantity,
                            returnDetails = listOf(itemReturn),
                        ),
                        index + 1,
                    ),
                )
            }
        }

        return returnItems.toList()
    }

    companion object {
        private const val ORDER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    }
}
