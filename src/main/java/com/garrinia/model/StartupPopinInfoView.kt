package com.garrinia.model

/**
 * A start-up pop-in ready to show.
 */
data class StartupPopinInfoView(
    val title: String,
    val imageUrl: String,
    val pageName: String,
    val displayDuration: Long,
    val redirectLink: String?
)
