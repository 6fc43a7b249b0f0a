// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

import java.util.Date

interface DeliveryInformation {
    val deliveryType: DeliveryType
    val maxEstimatedDeliveryDate: Date?
    val minEstimatedDeliveryDate: Date?

    enum class DeliveryType { HOME_DELIVERY, PICKUP_POINT, IMMATERIAL, NONE }
}
