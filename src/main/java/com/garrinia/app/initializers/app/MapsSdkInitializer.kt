/*
 * Initializes the Google Maps SDK with the Application at High priority. Any Throwable it throws
 * is logged through Timber and swallowed.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.google.android.gms.maps.MapsInitializer
import com.dornero.vpcore.initialization.app.AppInitializer
import timber.log.Timber

internal class MapsSdkInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.High

    override fun initialize(app: Application) {
        app.initializeMaps()
    }

    private fun Application.initializeMaps() {
        try {
            MapsInitializer.initialize(this)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
