package com.garrinia.vpcore.validation.model

/**
 * Translation keys of the welcome pop-in texts sent with the member.
 */
data class PopinKeys(
    val welcomeText: String? = null,
    val welcomeLegal: String? = null
)
