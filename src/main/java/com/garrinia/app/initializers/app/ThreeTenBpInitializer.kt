/*
 * Sets up ThreeTenABP time-zone rules from the Application at Low priority; the backport date-time
 * API needs these rules before zone lookups.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen
import com.dornero.vpcore.initialization.app.AppInitializer

internal class ThreeTenBpInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Low

    override fun initialize(app: Application) {
        AndroidThreeTen.init(app)
    }
}
