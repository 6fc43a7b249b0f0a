/*
 * Turns a carrier from the service into the domain model, filling a missing id with 0 and a
 * missing name with an empty string.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.DeliveryCarrierData
import com.dornero.features.returns.returns.domain.model.DeliveryCarrier

class DeliveryCarrierMapper {
    internal fun toDomain(deliveryCarrierData: DeliveryCarrierData): DeliveryCarrier {
        return DeliveryCarrier(
            id = deliveryCarrierData.id ?: 0,
            name = deliveryCarrierData.name ?: "",
        )
    }
}
