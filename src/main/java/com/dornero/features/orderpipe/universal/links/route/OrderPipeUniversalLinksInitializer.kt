/*
 * Adds a universal-links deep-link mapper, built from the Application, to the shared router at app
 * start-up, at extra-low initializer priority.
 */
package com.dornero.features.orderpipe.universal.links.route

import android.app.Application

import links.UniversalLinksRoute

import com.dornero.vpcore.route.RouterProvider as AddressRouting

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

class OrderPipeUniversalLinksInitializer : BaseAppInitializer() {
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().addDeepLinkMapper(UniversalLinksRoute(app))
    }
}
