package com.garrinia.app.config

/**
 * Supplies the app's start-up configuration: the auto-login callback and the Mixpanel tokens.
 */
interface AppConfigProvider {
    fun coreConfig(): AppConfig
}
