/*
 * Asks Google Play services at High priority to install or update the security provider, and
 * catches every failure so nothing propagates out of initialize. The two Play services exceptions
 * are logged at debug level. Any other Throwable is logged as an error.
 */
package com.garrinia.app.initializers.app

import android.app.Application
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.dornero.vpcore.initialization.app.AppInitializer
import timber.log.Timber

internal class SecurityProviderInitializer : AppInitializer {

    override fun priority(): AppInitializer.Priority =
        AppInitializer.Priority.High

    override fun initialize(app: Application) {
        app.installSecurityProvider()
    }

    private fun Application.installSecurityProvider() {
        try {
            // installIfNeeded is synchronous, so it runs on whatever thread calls initialize.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            Timber.d("ProviderInstaller", "Google Play Services not available.", e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Timber.d("ProviderInstaller", "Google Play Services not available.", e)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
