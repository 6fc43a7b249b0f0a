/*
 * Builds what the address screen needs from a weak reference to its activity, so the provider
 * never keeps that activity alive. Only the dialogs manager depends on the activity, so it alone
 * can be null.
 */
package com.garrinia.marketplace.purchase.address

import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.ws.service.MktMemberRetrofitService
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2
import validation.DefaultAddressValidator
import java.lang.ref.WeakReference

/**
 * [AddressProvider] provides the dependencies needed for the [MktAddressActivity]
 */
internal class AddressProvider(
    private val addressActivity: WeakReference<MktAddressActivity>
) {

    fun provideDialogsManager(): MktDialogsManager? {
        // Once the activity has been collected this returns null, and callers must cope with
        // having no dialogs manager.
        val mktAddressActivity = addressActivity.get() ?: return null
        return MktDialogsManagerImpl(mktAddressActivity)
    }

    /**
     * A fresh validator on each call, unrelated to the activity.
     */
    fun provideAddressValidator(): MktAddress.AddressValidator {
        return DefaultAddressValidator()
    }

    /**
     * The country id passed here is fixed into the interactor and later scopes every zip-code
     * lookup.
     */
    fun provideInteractor(mktMemberRetrofitService: MktMemberRetrofitService, mixPanelManager: MixpanelTracker2, countryId: Int): MktAddress.Interactor {
        return MktAddressInteractor(mktMemberRetrofitService, mixPanelManager, countryId)
    }
}
