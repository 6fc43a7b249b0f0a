/*
 * Builds what the address chooser screen needs: a dialogs manager bound to the activity and an
 * interactor over the cart service. The activity is held weakly, so the provider does not keep it
 * alive.
 */
package com.garrinia.marketplace.purchase.addresschooser

import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import java.lang.ref.WeakReference

/**
 * [AddressChooserProvider] provides the dependencies needed for the [AddressChooserActivity]
 */
internal class AddressChooserProvider(
    private val addressChooserActivity: WeakReference<AddressChooserActivity>
) {

    fun provideDialogsManager(): MktDialogsManager? {
        // Returns null once the activity has been collected, so callers must handle a missing
        // dialogs manager.
        val addressChooserActivity = addressChooserActivity.get() ?: return null
        return MktDialogsManagerImpl(addressChooserActivity)
    }

    fun provideInteractor(cartServiceRetrofit: CartServiceRetrofit, memberId: Int): AddressChooserContract.Interactor {
        return AddressChooserInteractor(cartServiceRetrofit, memberId)
    }
}
