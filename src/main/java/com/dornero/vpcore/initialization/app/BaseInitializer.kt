package com.dornero.vpcore.initialization.app

import android.app.Application

/**
 * Base of the initializers that the application starts itself. [startAll] runs every registered
 * [AppInitializer], its own and the features' alike, highest priority first.
 */
abstract class BaseInitializer : AppInitializer {

    companion object {
        val initializers: MutableSet<AppInitializer>
            get() = AppInitializer.initializers

        fun startAll(app: Application) {
            initializers.sortedBy { it.priority() }.forEach { it.initialize(app) }
        }
    }
}
