package com.dornero.features.catalog.discovery.universal.links.route

import android.app.Application

import routing.AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

/**
 * Hooks the universal-links route into AddressRouting at app startup; the route needs the
 * Application.
 */
class CatalogDiscoveryUniversalLinksInitializer : BaseAppInitializer() {
    override fun initialize(app: Application) {
        AddressRouting.routing + universallinks.UniversalLinksRoute(app)
    }

    override val priority: AppInitializer.InitializationPriority = AppInitializer.InitializationPriority.ExtraLow
}
