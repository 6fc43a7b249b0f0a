/*
 * Registers CommunicationRoutes as an activity name mapper on the shared router during app
 * start-up, at extra-low priority among initializers.
 */
package com.dornero.features.postsales.communication.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting

class CommunicationInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        AddressRouting.getRouter().addActivityNameMapper(CommunicationRoutes)
    }
}
