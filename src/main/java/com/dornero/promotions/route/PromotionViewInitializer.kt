/*
 * At app start-up, with extra-low priority, registers the promotion name mapper with the shared
 * router so that promotion links resolve to their screen.
 */
package com.dornero.promotions.route

import android.app.Application

import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.dornero.vpcore.route.RouterProvider

class PromotionViewInitializer : BaseInitializer() {
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(PromotionActivityNameMapper)
    }
}
