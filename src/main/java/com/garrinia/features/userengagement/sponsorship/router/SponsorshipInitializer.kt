/*
 * Registers the sponsorship activity and fragment name mappers on the shared router during app
 * startup, as an initializer reporting extra-low priority.
 */
package com.garrinia.features.userengagement.sponsorship.router

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

class SponsorshipInitializer : BaseAppInitializer() {
    /**
     * Fixed at ExtraLow because this initializer only sets up route mappers and does no other
     * startup work.
     */
    override fun priority(): AppInitializer.Priority {
        return AppInitializer.Priority.ExtraLow
    }

    override fun initialize(app: Application) {
        AddressRouting.getRouter().apply {
            addActivityNameMapper(SponsorshipActivityRouter)
            addFragmentNameMapper(SponsorshipFragmentRouter)
        }
    }
}
