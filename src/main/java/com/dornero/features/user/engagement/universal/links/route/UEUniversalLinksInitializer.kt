package com.dornero.features.user.engagement.universal.links.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import routing.AddressRouting
import universallinks.EngagementAppLinkMapper
import universallinks.EngagementDeepLinkMapper
import universallinks.EngagementWebLinkMapper

public class UEUniversalLinksInitializer : BaseAppInitializer() {

    /**
     * Defines this initializer's priority.
     */
    override fun priority(): AppInitializer.InitializationPriority = AppInitializer.InitializationPriority.ExtraLow

    /**
     * Registers the deep, app and web link mappers. Each gets the Application so it can resolve
     * links with an app context.
     */
    override fun initialize(app: Application) {
        AddressRouting.registry.registerLink(EngagementDeepLinkMapper(app))
        AddressRouting.registry.registerLink(EngagementAppLinkMapper(app))
        AddressRouting.registry.registerLink(EngagementWebLinkMapper(app))
    }
}
