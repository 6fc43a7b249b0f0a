/*
 * Per-day opening record with up to two open/close intervals, each null when absent;
 * PickUpPointInfoResponse rebuilds each copy with day taken from its map key.
 */
package com.dornero.pickuppoint.data.remote.dto

import androidx.annotation.Keep

import com.dornero.pickuppoint.abstraction.dto.OpeningHoursInfo

@Keep
internal data class OpeningHoursInfoResponse(
    override val day: String,
    override val firstOpening: OpeningHourResponse?,
    override val firstClosing: OpeningHourResponse?,
    override val secondOpening: OpeningHourResponse?,
    override val secondClosing: OpeningHourResponse?,
) : OpeningHoursInfo
