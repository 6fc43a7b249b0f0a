package com.dornero.accountmanagment.router

import addressnavigation.AddressRouting
import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

class AccountManagementInitializer : BaseAppInitializer() {
    override val priority: AppInitializer.InitializationPriority
        get() = AppInitializer.InitializationPriority.ExtraLow

    override fun initialize(app: Application) {
        // Adds the account composable routes and their name mapper to the shared address route
        // registry at app start.
        AddressRouting.routeRegistry.run {
            register(accountroutes.ComposableRouteProvider)
            composableNameMappers.add(accountroutes.ComposableNameMapper)
        }
    }
}
