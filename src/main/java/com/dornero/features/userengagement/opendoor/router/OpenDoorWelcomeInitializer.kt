/*
 * At app initialization, registers OpenDoorWelcomeRoutes with the router from RouterProvider, and
 * reports ExtraLow priority to the initializer framework.
 */
package com.dornero.features.userengagement.opendoor.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer.Priority
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting

class OpenDoorWelcomeInitializer : BaseAppInitializer() {

    override fun priority(): Priority {
        return Priority.ExtraLow
    }

    override fun initialize(app: Application) {
        AddressRouting.getRouter().register(OpenDoorWelcomeRoutes)
    }
}
