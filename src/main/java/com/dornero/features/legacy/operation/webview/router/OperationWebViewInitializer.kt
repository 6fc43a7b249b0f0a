/*
 * Registers the operation web view's activity-name mapper on the shared router when the app
 * initializes, and reports ExtraLow priority to the initialization framework.
 */
package com.dornero.features.legacy.operation.webview.router

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.garrinia.features.operation.webview.OperationWebViewActivityNameMapper as OperationWebViewRoute

class OperationWebViewInitializer : BaseAppInitializer() {
    override fun initialize(app: Application) {
        // This registers an activity-name mapper, unlike the universal-link initializer, which
        // registers deep-link mappers.
        AddressRouting.getRouter().addActivityNameMapper(OperationWebViewRoute)
    }

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow
}
