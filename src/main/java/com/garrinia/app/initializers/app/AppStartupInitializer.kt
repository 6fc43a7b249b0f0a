/*
 * Registers ActivityLifecycleTracker with the Application during app initialization, at Low
 * priority.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.app.ActivityLifecycleTracker

class AppStartupInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Low

    override fun initialize(app: Application) {
        ActivityLifecycleTracker.register(app)
    }
}
