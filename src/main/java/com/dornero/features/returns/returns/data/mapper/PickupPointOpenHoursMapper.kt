/*
 * Turns one weekday schedule entry into domain opening hours. Each of the four times is read with
 * the pattern HH:mm:ss, and a flag records whether a lunch break exists.
 */
package com.dornero.features.returns.returns.data.mapper

import com.dornero.features.returns.returns.data.model.PickupPointOpenHoursData
import com.dornero.features.returns.returns.domain.model.PickupPointOpenHours
import com.garrinia.core.utils.DateFormatter

class PickupPointOpenHoursMapper() {


    /**
     * True only when both lunch bounds are non-null and non-empty; for example, a start of
     * "12:00:00" with an empty end gives false.
     */
    internal fun hasLunchTime(data: PickupPointOpenHoursData): Boolean {

        return !data.lunchTimeStart.isNullOrEmpty() && !data.lunchTimeEnd.isNullOrEmpty()
    }
    internal fun toDomain(pickupPointOpenHoursData: PickupPointOpenHoursData): PickupPointOpenHours{
        // A missing weekday becomes 0, a missing closed flag true and a missing status false;
        // hasLunchTime is taken from the raw strings, not the parsed times.
        return PickupPointOpenHours(
            weekday = pickupPointOpenHoursData.weekday ?: 0,
            opening = DateFormatter.fromStringDate(
                pickupPointOpenHoursData.opening,
                "HH:mm:ss",
            ),
            closing = DateFormatter.fromStringDate(
                pickupPointOpenHoursData.closing,
                "HH:mm:ss",
            ),
            lunchTimeStart = DateFormatter.fromStringDate(
                pickupPointOpenHoursData.lunchTimeStart,
                "HH:mm:ss",
            ),
            lunchTimeEnd = DateFormatter.fromStringDate(
                pickupPointOpenHoursData.lunchTimeEnd,
                "HH:mm:ss",
            ),
            closed = pickupPointOpenHoursData.closed ?: true,
            status = pickupPointOpenHoursData.status ?: false,
            hasLunchTime = hasLunchTime(pickupPointOpenHoursData)
        )
    }
}
