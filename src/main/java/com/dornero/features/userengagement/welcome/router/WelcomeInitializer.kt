package com.dornero.features.userengagement.welcome.router

import android.app.Application
import com.dornero.features.userengagement.welcome.route.WelcomeActivityNameMapper
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider

class WelcomeInitializer : BaseAppInitializer() {

    override fun priority() = AppInitializer.Priority.ExtraLow

    /**
     * Makes the welcome screens reachable through the router when the app initializes, at
     * extra-low initialization priority.
     */
    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(WelcomeActivityNameMapper.instance)
    }
}
