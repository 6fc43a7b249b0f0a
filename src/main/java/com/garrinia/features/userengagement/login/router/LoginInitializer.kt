/*
 * Registers the login feature's activity-name, fragment-name and deep-link mappers on the router
 * from RouterProvider when the app initialization framework runs this BaseAppInitializer. It
 * reports ExtraLow priority to that framework.
 */
package com.garrinia.features.userengagement.login.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.features.userengagement.login.ui.route.LoginActivityNameMapper
import com.garrinia.features.userengagement.login.ui.route.LoginDeepLinkMapper
import com.garrinia.features.userengagement.login.ui.route.LoginFragmentNameMapper

class LoginInitializer : BaseAppInitializer() {
    override fun priority(): AppInitializer.Priority {
        return AppInitializer.Priority.ExtraLow
    }

    /**
     * Registers the login screens, its dialogs and the login deep link on the shared router.
     */
    public override fun initialize(app: Application) {
        // The same router object receives all three mappers, so they are registered together in
        // this one call.
        val registry = RouterProvider.getRouter()
        registry.addActivityNameMapper(LoginActivityNameMapper)
        registry.addFragmentNameMapper(LoginFragmentNameMapper)
        registry.addDeepLinkMapper(LoginDeepLinkMapper)
    }
}
