/*
 * Registers an activity lifecycle tracker for the whole app, at the lowest initializer priority,
 * with a new CartRecoveryBottomSheetHandler inside it.
 */
package com.dornero.recovery

import android.app.Application
import com.dornero.vpcore.initialization.app.AppInitializer
import com.dornero.vpcore.initialization.app.BaseAppInitializer
import com.dornero.recovery.lifecycle.ActivityLifecycleTracker
import com.dornero.recovery.lifecycle.CartRecoveryBottomSheetHandler

class CartRecoveryBottomSheetInitializer : BaseAppInitializer() {
    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.Lowest

    override fun initialize(app: Application) {
        // Each initialize call registers one more tracker, and this code never unregisters it.
        app.registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker(CartRecoveryBottomSheetHandler())
        )
    }
}
