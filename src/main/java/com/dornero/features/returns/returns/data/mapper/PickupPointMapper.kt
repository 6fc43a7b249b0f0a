/*
 * Builds a domain pickup point from the nullable data model. Every absent field except the carrier
 * is replaced with an empty string or a zero value. Carrier data goes through the injected
 * DeliveryCarrierMapper, and each schedule entry goes through the injected
 * PickupPointOpenHoursMapper.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.PickupPointData
import com.dornero.features.returns.returns.domain.model.PickupPoint as PickupPoint2

class PickupPointMapper(
    private val pickupPointOpenHoursMapper: PickupPointOpenHoursMapper,
    private val deliveryCarrierMapper: DeliveryCarrierMapper
) {

    /**
     * After mapping, absent values can no longer be told from real ones: missing latitude and
     * longitude both become 0.0 and a missing pointOfInterestId becomes 0, so callers see a point
     * at 0,0 rather than null.
     */
    internal fun toDomain(pickupPointData: PickupPointData): PickupPoint2 {
        // The carrier is the only field that stays nullable; a null schedules list becomes an
        // empty openHoursList, and mapped entries keep their order.
        return PickupPoint2(
            id = pickupPointData.id ?: "",
            pointOfInterestId = pickupPointData.pointOfInterestId ?: 0,
            proximity = pickupPointData.proximity ?: 0f,
            inseeCode = pickupPointData.inseeCode ?: "",
            companyName = pickupPointData.companyName ?: "",
            deliveryCarrier = pickupPointData.deliveryCarrier?.let { deliveryCarrierMapper.toDomain(it) },
            name = pickupPointData.name ?: "",
            lastName = pickupPointData.lastName ?: "",
            address1 = pickupPointData.address1 ?: "",
            address2 = pickupPointData.address2 ?: "",
            address3 = pickupPointData.address3 ?: "",
            zipCode = pickupPointData.zipCode ?: "",
            city = pickupPointData.city ?: "",
            digicode = pickupPointData.digicode ?: "",
            floor = pickupPointData.floor ?: "",
            state = pickupPointData.state ?: "",
            countryId = pickupPointData.countryId ?: 0,
            countryName = pickupPointData.countryName ?: "",
            phoneNumber = pickupPointData.phoneNumber ?: "",
            latitude = pickupPointData.latitude ?: 0.0,
            longitude = pickupPointData.longitude ?: 0.0,
            telephone = pickupPointData.telephone ?: "",
            pickUpHoursLabel = pickupPointData.pickUpHoursLabel ?: "",
            email = pickupPointData.email ?: "",
            openHoursList = pickupPointData.schedules?.map { pickupPointOpenHoursMapper.toDomain(it) } ?: listOf(),
            deliveryMode = pickupPointData.deliveryMode ?: 0
        )
    }

}
