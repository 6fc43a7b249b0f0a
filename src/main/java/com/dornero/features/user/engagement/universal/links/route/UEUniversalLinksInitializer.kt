/*
 * Registers three link mappers on the shared router at extra-low priority, one each for deep
 * links, app links and web links.
 */
package com.dornero.features.user.engagement.universal.links.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import universallinks.EngagementAppLinkMapper
import universallinks.EngagementDeepLinkMapper
import universallinks.EngagementWebLinkMapper

public class UEUniversalLinksInitializer : BaseAppInitializer() {

    /**
     * Defines this initializer's priority.
     */
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // Each mapper receives the Application. They are added in the order deep link, app link,
        // web link, and the router is fetched again for each call.
        AddressRouting.getRouter().addDeepLinkMapper(EngagementDeepLinkMapper(app))
        AddressRouting.getRouter().addDeepLinkMapper(EngagementAppLinkMapper(app))
        AddressRouting.getRouter().addDeepLinkMapper(EngagementWebLinkMapper(app))
    }
}
