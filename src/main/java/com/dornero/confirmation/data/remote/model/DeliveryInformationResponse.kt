/*
 * A Gson-mapped reply model holding the nullable minimum and maximum estimated delivery dates, in
 * UTC, read from snake_case JSON keys.
 */
package com.dornero.confirmation.data.remote.model

import com.google.gson.annotations.SerializedName
import com.dornero.orderpipe.abstraction.dto.DeliveryInformation
import java.util.Date

data class DeliveryInformationResponse(
    @SerializedName("max_estimated_delivery_date_utc")
    override val maxEstimatedDeliveryDateUtc: Date? = null,
    @SerializedName("min_estimated_delivery_date_utc")
    override val minEstimatedDeliveryDateUtc: Date? = null
) : DeliveryInformation
