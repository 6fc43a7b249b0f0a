package com.garrinia.features.userengagement.login.router

import address.AddressRouting
import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

class LoginInitializer : BaseAppInitializer() {
    override fun priority(): AppInitializer.InitializationPriority {
        return AppInitializer.InitializationPriority.ExtraLow
    }

    /**
     * Registers login as a route, the account route as the fallback and signup as an alias, all on
     * the shared route registry.
     */
    public override fun create(app: Application) {
        val registry = AddressRouting.routeRegistry
        registry.register(routes.LoginRoute)
        registry.registerFallback(routes.AccountRoute)
        registry.registerAlias(routes.SignupRoute)
    }
}
