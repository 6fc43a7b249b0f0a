package com.garrinia.features.userengagement.sponsorship.router

import android.app.Application
import bo.AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import ms.SponsorshipActivityRouter
import ms.SponsorshipFragmentRouter

class SponsorshipInitializer : BaseAppInitializer() {
    override fun getPriority(): AppInitializer.InitializationPriority {
        return AppInitializer.InitializationPriority.ExtraLow
    }

    override fun registerRoutes(app: Application) {
        // Both routers go into the shared AddressRouting registry at app start, so their routes
        // can be resolved through that one registry.
        AddressRouting.routeRegistry.apply {
            addActivityRouter(SponsorshipActivityRouter)
            addFragmentRouter(SponsorshipFragmentRouter)
        }
    }
}
