/*
 * Initializes the shared MixpanelTracker at High priority. It uses the per-locale token map and
 * the default token from the injected AppConfig, together with the LocaleManager.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.app.config.AppConfig
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

internal class MixpanelInitializer(
    private val appConfig: AppConfig,
    private val localeManager: LocaleManager
) : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.High

    override fun initialize(app: Application) {
        // getInstance is given the Application, and initialize receives the Application again with
        // the tokens.
        MixpanelTracker.getInstance(app)
            .initialize(
                app,
                appConfig.mixpanelTokens,
                appConfig.defaultMixpanelToken,
                localeManager
            )
    }
}
