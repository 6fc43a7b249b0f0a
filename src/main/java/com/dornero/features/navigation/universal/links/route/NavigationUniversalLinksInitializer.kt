package com.dornero.features.navigation.universal.links.route

import android.app.Application
import bo.AddressRouting
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.initialization.app.AppInitializer.InitializationPriority
import Jb.UniversalLinksHandler

/**
 * Hooks universal link handling into AddressRouting once, when the app starts.
 */
class NavigationUniversalLinksInitializer : BaseAppInitializer() {

    override fun priority(): InitializationPriority {
        return InitializationPriority.ExtraLow
    }

    override fun create(app: Application) {
        // This registers a handler object through register(callee) rather than a route through
        // registerRoute, and gives it the Application.
        AddressRouting.instance.register(
            callee = UniversalLinksHandler(app)
        )
    }
}
