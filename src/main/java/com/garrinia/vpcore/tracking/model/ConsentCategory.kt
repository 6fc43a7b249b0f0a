package com.garrinia.vpcore.tracking.model

/** The OneTrust consent groups of the app, with their OneTrust group id. */
enum class ConsentCategory(val OneTrustID: String) {
    StrictlyNecessary("C0001"),
    Performance("C0002"),
    Functional("C0003"),
    Targeting("C0004"),
    SocialMedia("C0005")
}
