package com.dornero.features.postsales.brands.route

import android.app.Application
import com.dornero.vpcore.route.RouterProvider as AddressRouting
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer

/**
 * Initializer for the Brands domain.
 *
 * This class implements the [BaseAppInitializer] to register components
 * for the Brands feature during the application's startup phase.
 *
 * Key responsibilities:
 * - Registers the routes for the Brands domain using the `AddressRouting` system
 * - Sets up the composable name mapper
 * - Registers the Brands composables and subscription routes
 *
 * @see BaseAppInitializer Base class for application-wide initializers.
 */
internal class BrandsUiInitializer : BaseAppInitializer() {

    /**
     * Lowest priority, so this runs after every higher-priority app initializer.
     */
    override fun priority(): AppInitializer.Priority {
        return AppInitializer.Priority.Lowest
    }

    override fun initialize(app: Application) {
        // Everything below goes into the single shared AddressRouting registry.
        AddressRouting.getRouter().run {
            // Adds the Brands routes before the name mapper and composables are set up.
            addActivityNameMapper(BrandsRouteProvider)
            // The mapper is set on the registry rather than added, so only one mapper is held.
            composableNameMapper.setMapper(BrandsComposableNameMapper)
            register(BrandsComposables)
            // Subscription routes are registered on the same registry as the Brands composables.
            addFragmentNameMapper(BrandsSubscriptionRoutes)
        }
    }

}
