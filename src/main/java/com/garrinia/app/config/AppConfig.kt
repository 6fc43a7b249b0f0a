/*
 * Holds app-wide settings, including per-locale Mixpanel tokens and a separate default token.
 */
package com.garrinia.app.config

import java.util.Locale

data class AppConfig(
    val loginCallback: LoginCallback?,
    val mixpanelTokens: Map<Locale, String>,
    val defaultMixpanelToken: String
)
