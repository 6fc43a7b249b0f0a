/*
 * Adds universal-link handling to the shared app router at startup. Two deep-link mappers, each
 * built from the Application, are registered during initialize.
 */
package com.dornero.features.flashsales.universal.links.route

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import universallinks.UniversalLinkFallbackRoute
import universallinks.UniversalLinkRoute

class FlashSalesUniversalLinksInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().apply {
            addDeepLinkMapper(UniversalLinkRoute(app))
            // The fallback mapper is registered second, after the primary universal-link mapper.
            addDeepLinkMapper(UniversalLinkFallbackRoute(app))
        }
    }

}
