/*
 * Reduces a domain pick-up point to the list item the screen shows.
 */
package com.dornero.features.returns.returns.presentation.common.mapper

import com.dornero.features.returns.returns.domain.model.PickupPoint
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductItem

class PickupPointMapper {

    /**
     * The company name falls back to name when it is empty. Address "1 rue A" with zip "75001" and
     * an empty city gives "1 rue A, 75001", because empty parts are dropped.
     */
    fun map(pickupPoint: PickupPoint): ReturnProductItem.Pickup = ReturnProductItem.Pickup(
        id = pickupPoint.id,
        name = pickupPoint.companyName.ifEmpty { pickupPoint.name },
        address = listOf(pickupPoint.address1, "${pickupPoint.zipCode} ${pickupPoint.city}".trim())
            .filter { it.isNotEmpty() }
            .joinToString(", "),
        distance = pickupPoint.proximity,
    )
}
