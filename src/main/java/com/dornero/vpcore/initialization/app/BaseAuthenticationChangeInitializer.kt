/*
 * Same pattern for authentication-change handlers: when App Startup calls create, the instance is
 * added to AuthenticationChangeInitializer.initializers; final overrides keep dependencies empty.
 */
package com.dornero.vpcore.initialization.app

import android.content.Context
import androidx.startup.Initializer

abstract class BaseAuthenticationChangeInitializer : Initializer<Unit>, AuthenticationChangeInitializer {
    final override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    final override fun create(context: Context) {
        AuthenticationChangeInitializer.initializers.add(this)
    }
}
