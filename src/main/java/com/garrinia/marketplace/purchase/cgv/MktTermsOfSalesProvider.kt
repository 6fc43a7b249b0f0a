/*
 * Builds the dependencies for the terms-of-sale step. The dialogs manager is made from a weakly
 * held activity, while the interactor wraps the given cart Retrofit service.
 */
package com.garrinia.marketplace.purchase.cgv

import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import java.lang.ref.WeakReference

class MktTermsOfSalesProvider(private val weakActivity: WeakReference<MktTermsOfSalesActivity>) {
	fun createDialogsManager(): MktDialogsManager? {
		// Returns null once the activity has been collected.
		return weakActivity.get()?.let { MktDialogsManagerImpl(it.requestContext) }
	}

	fun createInteractor(cartServiceRetrofit: CartServiceRetrofit): MktTermsOfSalesContract.MktTermsOfSalesInteractor {
		return CartTermsOfSalesInteractor(cartServiceRetrofit)
	}
}
