package com.dornero.features.postsales.brands.heart.abstraction

/**
 * How often brand alerts are sent; None when the member chose none (or the value is unknown).
 */
enum class ScheduleType {
    Daily,
    Weekly,
    None,
}
