/*
 * Registers the authentication router module with the shared router at app start-up, at ExtraLow
 * priority, so the authentication routes can be resolved once this initializer has run.
 */
package com.dornero.features.userengagement.authentication.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting

class AuthenticationInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().register(AuthenticationRouterModule)
    }
}
