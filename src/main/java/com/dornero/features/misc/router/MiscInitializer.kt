package com.dornero.features.misc.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider

/**
 * Registers the legal screens and the about page on the app's router, so that the misc links (legal
 * terms, privacy policy, about the app) open them.
 */
class MiscInitializer : BaseAppInitializer() {
    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(MiscActivityNameMapper)
        RouterProvider.getRouter().addActivityNameMapper(AboutAppActivityNameMapper)
    }

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow
}
