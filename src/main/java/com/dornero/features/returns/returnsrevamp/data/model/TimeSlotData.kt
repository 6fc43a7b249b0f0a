package com.dornero.features.returns.returnsrevamp.data.model

/**
 * The half-day a home pick-up is booked for, as the web service names it.
 */
enum class TimeSlotData {
    MORNING,
    AFTERNOON,
}
