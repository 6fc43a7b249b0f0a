package com.dornero.features.postsales.help.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import core.CoreComponentProvider
import helproute.ChatRouteDependency
import helproute.ChatRouteDependencyImpl
import helproute.ChatRouteFactory
import helproute.HelpSelectorRoute
import helproute.LiveChatRoute
import helproute.PdfRoute
import com.dornero.vpcore.route.RouterProvider as AddressRouting

internal class HelpInitializer : BaseAppInitializer() {

    /**
     * ExtraLow priority places these registrations after higher-priority initializers.
     */
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        with(AddressRouting.getRouter()) {
            addActivityNameMapper(HelpSelectorRoute)
            registerMapper(LiveChatRoute)
            registerMapper(PdfRoute())
            registerMapper(ChatRouteFactory())
            // This reads the core component while the initializer is being created, so that
            // component must already be available then.
            registerMapper(ChatRouteDependency(ChatRouteDependencyImpl(CoreComponentProvider.getComponent().getChatDependencies())))
        }
    }
}
