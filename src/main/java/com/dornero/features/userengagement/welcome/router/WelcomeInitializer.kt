package com.dornero.features.userengagement.welcome.router

import android.app.Application
import routing.AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import ui.WelcomeScreen

class WelcomeInitializer : BaseAppInitializer() {

    override fun getPriority() = AppInitializer.InitializationPriority.ExtraLow

    /**
     * Makes the welcome screen reachable through AddressRouting when the app initializes, at
     * extra-low initialization priority.
     */
    override fun initialize(app: Application) {
        AddressRouting.routing.register(WelcomeScreen.welcome)
    }
}
