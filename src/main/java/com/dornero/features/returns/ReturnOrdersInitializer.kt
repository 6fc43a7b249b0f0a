/*
 * Registers ReturnActivityNameMapper with the app router at extra-low initialization priority, so
 * return links can be turned into intents for their activities.
 */
package com.dornero.features.returns

import android.app.Application

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.dornero.vpcore.route.RouterProvider

class ReturnOrdersInitializer : BaseInitializer() {

    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(ReturnActivityNameMapper)
    }
}
