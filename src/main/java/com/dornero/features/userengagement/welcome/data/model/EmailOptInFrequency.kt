package com.dornero.features.userengagement.welcome.data.model

/**
 * How often the member wants the sales emails. The names are sent as they are and are the tags of
 * the email opt-in screen's frequency radios.
 */
enum class EmailOptInFrequency {
    DAILY,
    WEEKLY,
    NEVER
}
