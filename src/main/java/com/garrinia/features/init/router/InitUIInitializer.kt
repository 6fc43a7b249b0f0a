package com.garrinia.features.init.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.route.RouterProvider

/**
 * Makes the init screen reachable through InitUIActivityLink.
 */
class InitUIInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(InitUIActivityNameMapper)
    }
}
