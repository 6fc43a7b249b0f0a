package com.dornero.features.address.editing.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseInitializer
import com.dornero.vpcore.route.RouterProvider

/**
 * Initialize Address editing feature
 *
 * @see com.dornero.vpcore.initialization.app.AppInitializer
 */
class AddressEditingInitializer : BaseInitializer() {
    override fun priority(): AppInitializer.Priority = AppInitializer.Priority.ExtraLow

    /**
     * Registers the mapper so the router can turn AddressEditingActivityName links into this
     * feature's activity.
     */
    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(AddressEditingActivityNameMapper.MAPPER)
    }
}
