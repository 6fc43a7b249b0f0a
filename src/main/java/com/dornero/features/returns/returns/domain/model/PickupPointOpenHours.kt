package com.dornero.features.returns.returns.domain.model

import java.util.Date

/**
 * A pick-up point's hours on one weekday.
 */
data class PickupPointOpenHours(
    val weekday: Int,
    val opening: Date?,
    val closing: Date?,
    val lunchTimeStart: Date?,
    val lunchTimeEnd: Date?,
    val closed: Boolean,
    val status: Boolean,
    val hasLunchTime: Boolean,
)
