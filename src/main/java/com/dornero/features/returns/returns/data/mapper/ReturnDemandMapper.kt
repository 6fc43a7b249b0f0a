/*
 * Turns a domain return demand into the request model sent to the web service, field for field.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.ReturnDemandData
import com.dornero.features.returns.returns.data.model.ReturnDemandItemData
import com.dornero.features.returns.returns.domain.model.ReturnDemand

class ReturnDemandMapper {
    internal fun toData(returnDemand: ReturnDemand): ReturnDemandData {
        // Each item is rebuilt positionally as productId, quantity and reasonId, which must follow
        // the data item's constructor order.
        return ReturnDemandData(
            orderId = returnDemand.orderId,
            items = returnDemand.items.map { ReturnDemandItemData(it.productId, it.quantity, it.reasonId) },
            deliveryMode = returnDemand.deliveryMode,
            pickupPointId = returnDemand.pickupPointId,
        )
    }
}
