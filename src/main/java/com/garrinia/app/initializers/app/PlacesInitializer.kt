/*
 * Initializes the Google Places client at Low priority with the API key read from string
 * resources.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.dornero.vpcore.initialization.app.AppInitializer
import com.garrinia.R

class PlacesInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Low

    override fun initialize(app: Application) {
        // with(app) makes getString resolve against the Application's resources.
        with(app) {
            // If Places is already initialized, the call is skipped and the key is not applied
            // again.
            if (!Places.isInitialized()) {
                Places.initialize(app, getString(R.string.google_places_api_key))
            }
        }
    }
}
