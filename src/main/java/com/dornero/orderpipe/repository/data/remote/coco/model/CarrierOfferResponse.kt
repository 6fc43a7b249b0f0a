/*
 * Holds one carrier's delivery offer as parsed from a response and exposes it through
 * CarrierOffer, adding text forms of its two delivery dates. The fee and emission values are
 * nullable, and showFreeShippingBadge is kept here but is not part of the interface.
 */
package com.dornero.orderpipe.repository.data.remote.coco.model

import androidx.annotation.Keep
import com.dornero.orderpipe.abstraction.v3.CarrierOffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Keep
internal data class CarrierOfferResponse(
    override val id: Int,
    override val carrierId: String,
    override val co2emission: Double?,
    override val minDeliveryDate: Date,
    override val maxDeliveryDate: Date,
    override val feeAmount: Double?,
    override val feePreviousAmount: Double?,
    val showFreeShippingBadge: Boolean?,
    override val isSelected: Boolean
) : CarrierOffer {
    /**
     * Builds a new formatter on every read. The quoted 'Z' prints as literal text, and the formatter
     * uses UTC.
     */
    override val maxDeliveryDateAsText: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(maxDeliveryDate)

    /**
     * Uses the same pattern as the max date, so both strings agree: a Date at epoch 0 gives
     * "1970-01-01T00:00:00.000Z" whatever the device's default time zone.
     */
    override val minDeliveryDateAsText: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(minDeliveryDate)
}
