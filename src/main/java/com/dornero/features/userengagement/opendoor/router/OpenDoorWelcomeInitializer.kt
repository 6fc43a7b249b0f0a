package com.dornero.features.userengagement.opendoor.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer.InitializationPriority
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import routing.AddressRouting
import welcome.OpenDoorWelcomeRoutes

class OpenDoorWelcomeInitializer : BaseAppInitializer() {

    /**
     * Runs at ExtraLow priority; lookups of OpenDoorWelcomeRoutes through AddressRouting rely on
     * this registration.
     */
    override fun priority(): InitializationPriority {
        return InitializationPriority.ExtraLow
    }

    override fun create(app: Application) {
        AddressRouting.register(OpenDoorWelcomeRoutes)
    }
}
