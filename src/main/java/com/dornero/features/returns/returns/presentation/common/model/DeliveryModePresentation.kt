package com.dornero.features.returns.returns.presentation.common.model

/**
 * How the return parcel leaves the member: dropped at a pick-up point or picked up at home;
 * [type] is the mode's id in the return demand.
 */
enum class DeliveryModePresentation(val type: Int) {
    DROP_POINT(1),
    HOME_PICKUP(2),
}
