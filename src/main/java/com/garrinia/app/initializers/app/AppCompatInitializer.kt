/*
 * Turns on AppCompat loading of vector drawables from resources during app initialization, at High
 * priority.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.dornero.vpcore.initialization.app.AppInitializer

internal class AppCompatInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.High

    override fun initialize(app: Application) {
        // The flag is a static setting on AppCompatDelegate, so one call covers the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
