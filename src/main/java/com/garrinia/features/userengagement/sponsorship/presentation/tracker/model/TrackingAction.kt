package com.garrinia.features.userengagement.sponsorship.presentation.tracker.model

/**
 * How the member shared its sponsorship: the code copied, or the link sent through the share sheet.
 */
enum class TrackingAction(val value: String) {
    SPONSORSHIP_CODE("Sponsorship Code"),
    GENERIC("Generic"),
}
