/*
 * Registers the two GDPR fragment name mappers with the shared router at app start, at extra-low
 * priority.
 */
package com.dornero.features.user.engagement.gdpr.router

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting

class GDPRInitializer : BaseAppInitializer() {
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter()
            .run {
                // Both mappers go to the same router instance, which is fetched once for the run
                // block.
                addFragmentNameMapper(PersonalizationPermissionMapper)
                addFragmentNameMapper(PersonalizationMapper)
            }
    }
}
