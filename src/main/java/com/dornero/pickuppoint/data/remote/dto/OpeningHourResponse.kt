/*
 * Time-of-day record for OpeningHour; @Keep stops shrinking from renaming the fields Gson fills by
 * reflection.
 */
package com.dornero.pickuppoint.data.remote.dto

import androidx.annotation.Keep

import com.dornero.pickuppoint.abstraction.dto.OpeningHour

@Keep
internal data class OpeningHourResponse(
    override val hour: Int,
    override val minute: Int,
    override val nano: Int,
    override val second: Int,
) : OpeningHour
