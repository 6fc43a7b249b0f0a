/*
 * At app start, with ExtraLow priority, registers InitUIActivityNameMapper with the router, so
 * links naming InitActivity resolve to that screen.
 */
package com.garrinia.features.init.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.route.Router

/**
 * Makes the init screen reachable through InitUIActivityLink.
 */
class InitUIInitializer(private val router: Router) : AppInitializer {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        router.addActivityNameMapper(InitUIActivityNameMapper)
    }
}
