/*
 * Adds one deep link mapper to the router at app initialization, with extra-low priority. The
 * mapper is a UniversalLinksHandler.
 */
package com.dornero.features.navigation.universal.links.route

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.Priority
import Jb.UniversalLinksHandler

class NavigationUniversalLinksInitializer : BaseAppInitializer() {

    override fun priority(): Priority {
        return Priority.ExtraLow
    }

    /**
     * A new handler instance is built from the Application each time initialize runs.
     */
    override fun initialize(app: Application) {
        // The universal links handler maps links, and is given the Application.
        AddressRouting.getRouter().addDeepLinkMapper(
            UniversalLinksHandler(app)
        )
    }
}
