/*
 * Holds a delivery type and an optional estimated delivery window, either bound of which may be
 * null, as an immutable DeliveryInformation; the type is read through its own Gson adapter.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.dornero.orderpipe.abstraction.v3.DeliveryInformation
import com.dornero.orderpipe.repository.data.remote.coco.deserializer.DeliveryInformationDeliveryTypeDeserializer

import java.util.Date

@Keep
internal data class DeliveryInformationResponse(
        @JsonAdapter(DeliveryInformationDeliveryTypeDeserializer::class) override val deliveryType: DeliveryInformation.DeliveryType,
        override val maxEstimatedDeliveryDate: Date?,
        override val minEstimatedDeliveryDate: Date?
) : DeliveryInformation
