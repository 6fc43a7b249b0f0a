package com.dornero.features.address.editing.route

import android.app.Application
import com.dornero.address.list.route.AddressListAccountPageMapper
import com.dornero.pickuppoint.route.PickUpPointActivityNameMapper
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
     * Registers the mappers so the router can turn AddressEditingActivityName links into this
     * feature's activity, the account's address page into the address list, and the address list's pick-up
     * point search (PickUpPointRoute) into the pick-up point screen.
     */
    override fun initialize(app: Application) {
        RouterProvider.getRouter().addActivityNameMapper(AddressEditingActivityNameMapper.MAPPER)
        RouterProvider.getRouter().addActivityNameMapper(AddressListAccountPageMapper)
        RouterProvider.getRouter().addActivityNameMapper(PickUpPointActivityNameMapper)
    }
}
