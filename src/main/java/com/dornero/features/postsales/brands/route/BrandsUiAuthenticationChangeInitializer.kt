/*
 * Replaces the Brands session handler on every authentication change: login builds a fresh handler
 * from the app component, logout clears it.
 */
package com.dornero.features.postsales.brands.route

import android.app.Application
import com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer
import com.dornero.vpcore.initialization.app.AuthenticationStatus
import com.dornero.vpcore.initialization.app.BaseAuthenticationChangeInitializer
import com.garrinia.app.injection.ComponentProvider

/**
 * Initializer that listens to authentication changes and configures the Brands UI module.
 */
internal class BrandsUiAuthenticationChangeInitializer : BaseAuthenticationChangeInitializer() {
    override val priority: AuthenticationChangeInitializer.Priority get() = AuthenticationChangeInitializer.Priority.High

    override fun onAuthenticationChange(application: Application, authStatus: AuthenticationStatus) {
        // The when has no else branch, so a new AuthenticationStatus case will not compile until
        // it is handled here.
        BrandsSessionHolder.handler = when (authStatus) {
            is AuthenticationStatus.LogIn -> {
                val appComponent = ComponentProvider.get()
                BrandsSessionHandler(appComponent = appComponent)
            }

            // After logout, anything reading BrandsSessionHolder.handler sees null until the next
            // login installs a new handler.
            AuthenticationStatus.LogOut -> null
        }
    }
}
