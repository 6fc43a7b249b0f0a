/*
 * Adds a route object, built from the Application, to the shared router's deep-link mappers during
 * app initialization, and reports ExtraLow as this initializer's priority.
 */
package com.dornero.features.catalog.discovery.universal.links.route

import android.app.Application

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

class CatalogDiscoveryUniversalLinksInitializer : BaseAppInitializer() {
    override fun initialize(app: Application) {
        AddressRouting.getRouter().addDeepLinkMapper(universallinks.UniversalLinksRoute(app))
    }

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow
}
