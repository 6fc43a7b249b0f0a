package com.dornero.features.flashsales.universal.links.route

import android.app.Application
import routing.AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import universallinks.UniversalLinkFallbackRoute
import universallinks.UniversalLinkRoute

class FlashSalesUniversalLinksInitializer : BaseAppInitializer() {

    override val priority: AppInitializer.InitializationPriority
        get() = AppInitializer.InitializationPriority.ExtraLow

    /**
     * Both routes go into the shared AddressRouting registry, each built with the Application
     * instance; the fallback route is registered second.
     */
    override fun create(app: Application) {
        AddressRouting.routeRegistry.apply {
            register(UniversalLinkRoute(app))
            register(UniversalLinkFallbackRoute(app))
        }
    }

}
