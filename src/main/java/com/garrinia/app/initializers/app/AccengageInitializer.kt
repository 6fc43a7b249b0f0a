/*
 * Starts AccengageManager with the Application during app initialization, at ExtraLow priority.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.vpcore.tracking.accengage.AccengageManager

class AccengageInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // The Application itself is passed, not an activity context.
        AccengageManager.initialize(app)
    }
}
