package com.dornero.features.returns.returns.data.model

/**
 * A pick-up point's hours on one weekday, times as "HH:mm:ss".
 */
data class PickupPointOpenHoursData(
    val weekday: Int?,
    val opening: String?,
    val closing: String?,
    val lunchTimeStart: String?,
    val lunchTimeEnd: String?,
    val closed: Boolean?,
    val status: Boolean?,
)
