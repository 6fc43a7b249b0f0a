/*
 * Lets subclasses register with AndroidX App Startup: its create call adds the instance to
 * AppInitializer.initializers, with no declared dependencies.
 */
package com.dornero.vpcore.initialization.app

import android.content.Context
import androidx.startup.Initializer

abstract class BaseAppInitializer : Initializer<Unit>, AppInitializer {
    final override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    /**
     * Final, so a subclass cannot skip the registration step.
     */
    final override fun create(context: Context) {
        AppInitializer.initializers.add(this)
    }
}
