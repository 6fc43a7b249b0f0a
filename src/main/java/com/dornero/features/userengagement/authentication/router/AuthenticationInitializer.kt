package com.dornero.features.userengagement.authentication.router

import android.app.Application
import authenticationrouting.AuthenticationRouterModule
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import routing.AddressRouting

class AuthenticationInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.InitializationPriority = AppInitializer.InitializationPriority.ExtraLow

    override fun create(app: Application) {
        AddressRouting.register(AuthenticationRouterModule)
    }
}
