/*
 * At app start, registers ComposableRouteProvider with the shared router and adds
 * ComposableNameMapper to that router's name mappers, at extra-low initializer priority.
 */
package com.dornero.accountmanagment.router

import com.dornero.vpcore.route.RouterProvider as AddressRouting
import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

class AccountManagementInitializer : BaseAppInitializer() {
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // AddressRouting is an import alias for RouterProvider, and both steps below act on the
        // single router this call returns.
        AddressRouting.getRouter().run {
            register(ComposableRouteProvider)
            composableNameMappers.add(ComposableNameMapper)
        }
    }
}
