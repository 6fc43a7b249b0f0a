/*
 * Adds this feature's two fragment name mappers to the shared router when the app starts, as a
 * low-priority initializer so it can run after higher-priority ones.
 */
package com.dornero.features.catalogdiscovery.router

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

internal class CatalogDiscoveryInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority {
        return AppInitializer.Priority.Low
    }

    override fun initialize(app: Application) {
        // Both mappers go onto the one router returned by getRouter, added in this order.
        AddressRouting.getRouter().apply {
            addFragmentNameMapper(CatalogDiscoveryAddressAction)
            addFragmentNameMapper(CatalogDiscoveryAddressBuilder)
        }
    }
}
