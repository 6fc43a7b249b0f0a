/*
 * Drops the marketplace injection component when the user logs out by setting
 * MarketplaceComponentProvider.component to null, while every other authentication status leaves
 * it as it is. It reports ExtraLow priority to the authentication-change framework it extends.
 */
package com.garrinia.marketplace.injection

import android.app.Application
import com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer
import com.dornero.vpcore.initialization.app.AuthenticationStatus
import com.dornero.vpcore.initialization.app.BaseAuthenticationChangeInitializer
import com.garrinia.marketplace.injection.MarketplaceComponentProvider as MarketPlaceInjection

class MarketPlaceAuthenticationChangeInitializer : BaseAuthenticationChangeInitializer() {
	override fun onAuthenticationChange(application: Application, authStatus: AuthenticationStatus) {
		if (authStatus == AuthenticationStatus.LogOut) {
			MarketPlaceInjection.component = null
		}
	}

	override val priority: AuthenticationChangeInitializer.Priority
		get() = AuthenticationChangeInitializer.Priority.ExtraLow
}
