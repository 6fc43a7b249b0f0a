package com.dornero.features.returns.returnsrevamp.domain.model

/**
 * The half-day a home pick-up is booked for.
 */
enum class TimeSlot {
    MORNING,
    AFTERNOON,
}
