/*
 * Registers the help, PDF and chat route mappers with the shared app router when the application
 * initializes, at ExtraLow priority.
 */
package com.dornero.features.postsales.help.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.garrinia.app.ApplicationComponentHolder as CoreComponentProvider
import com.dornero.chat.route.ChatRouteDependency
import com.dornero.chat.route.ChatRouteDependencyImpl
import com.dornero.chat.route.ChatRouteFactory
import com.dornero.vpcore.route.RouterProvider as AddressRouting

internal class HelpInitializer : BaseAppInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        // getRouter() is called once, so every mapper below is added to that same router instance.
        with(AddressRouting.getRouter()) {
            addActivityNameMapper(HelpSelectorRoute)
            addActivityNameMapper(LiveChatRoute)
            addActivityNameMapper(ContactFormRoute)
            addActivityNameMapper(PdfRoute())
            addActivityNameMapper(ChatRouteFactory())
            // The chat route dependency wraps chat dependencies taken from the application
            // component, which must already exist when initialize runs.
            addActivityNameMapper(ChatRouteDependency(ChatRouteDependencyImpl(CoreComponentProvider.getComponent().getChatDependencies())))
        }
    }
}
