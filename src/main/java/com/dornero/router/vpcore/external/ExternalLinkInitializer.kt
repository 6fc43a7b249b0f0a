/*
 * At app start, registers ExternalActivityNameMapper with the router so that ExternalActivityLinks
 * can be resolved. It runs at ExtraLow priority among the app initializers.
 */
package com.dornero.router.vpcore.external

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.route.RouterProvider

/**
 * Lets the router resolve [ExternalActivityLink]s.
 */
class ExternalLinkInitializer : AppInitializer {

    override fun priority() = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(ExternalActivityNameMapper)
    }
}
