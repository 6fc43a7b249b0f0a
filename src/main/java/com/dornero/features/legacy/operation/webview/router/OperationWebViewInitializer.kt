package com.dornero.features.legacy.operation.webview.router

import android.app.Application
import routing.AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import operationwebview.OperationWebViewRoute

class OperationWebViewInitializer : BaseAppInitializer() {
    override fun create(app: Application) {
        // OperationWebViewRoute is registered as-is, with no Application passed in.
        AddressRouting.routeRegistry.registerRoute(route = OperationWebViewRoute)
    }

    /**
     * Same ExtraLow priority as the universal links initializer.
     */
    override val priority: AppInitializer.InitializationPriority
        get() = AppInitializer.InitializationPriority.ExtraLow
}
