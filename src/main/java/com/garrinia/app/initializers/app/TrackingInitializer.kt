/*
 * Starts the tracking services through the injected TrackingConsentManager at ExtraHigh priority.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.vpcore.tracking.TrackingConsentManager

internal class TrackingInitializer(
    private val trackingManager: TrackingConsentManager
) : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.ExtraHigh

    override fun initialize(app: Application) {
        // The Application is passed to initServices, which starts the services.
        trackingManager.initServices(app)
    }
}
