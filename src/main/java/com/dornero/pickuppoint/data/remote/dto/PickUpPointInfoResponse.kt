/*
 * Gson model of one pickup point that exposes its data through PickUpPointInfo. The type field is
 * decoded by PickupPointTypeDeserializer, so an unknown value becomes UNKNOWN instead of failing
 * the parse. Opening hours arrive as a map from day key to record and reach callers as a list
 * through openingInfo.
 */
package com.dornero.pickuppoint.data.remote.dto

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.pickuppoint.abstraction.dto.OpeningHoursInfo
import com.dornero.pickuppoint.abstraction.dto.PickUpPointInfo
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import com.dornero.pickuppoint.data.deserializer.PickupPointTypeDeserializer

import java.util.HashMap

@Keep
internal data class PickUpPointInfoResponse(
    override val additionalData: HashMap<String, String>?,
    override val address: String?,
    override val carrierId: String?,
    override val city: String?,
    override val countryCode: String?,
    override val carrierOfferId: String?,
    override val id: String,
    override val latitude: Double?,
    override val longitude: Double?,
    override val name: String?,
    val openingHours: HashMap<String, OpeningHoursInfoResponse>?,
    override val provinceName: String?,
    @JsonAdapter(PickupPointTypeDeserializer::class)
    override val type: PickUpPointType,
    override val zipCode: String?,
) : PickUpPointInfo {
    /**
     * Recomputed on every access: each map entry becomes a new record whose day is its key, in
     * HashMap iteration order, which is unspecified. A null map yields null and an empty map an
     * empty list.
     */
    private val openingInfoList: List<OpeningHoursInfo>?
        get() = openingHours?.toList()?.map { (day, openingHoursResponse) ->
            OpeningHoursInfoResponse(
                day = day,
                firstOpening = openingHoursResponse.firstOpening,
                firstClosing = openingHoursResponse.firstClosing,
                secondOpening = openingHoursResponse.secondOpening,
                secondClosing = openingHoursResponse.secondClosing,
            )
        }

    override val openingInfo: List<OpeningHoursInfo>?
        get() = openingInfoList
}
