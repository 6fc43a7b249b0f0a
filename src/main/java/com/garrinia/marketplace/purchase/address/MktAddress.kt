package com.garrinia.marketplace.purchase.address

import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress
import com.garrinia.marketplace.ws.result.LegacyGetMkpAddressBookResult
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.result.address.GetCitiesByZipCodeResult
import io.reactivex.Single

/** The marketplace cart's address form: the member's address, its city found from the zip code, then saved. */
interface MktAddress {

    interface Interactor {
        fun trackEvent(event: MixpanelTracker)
        fun getAddressBook(memberAddress: MkpMemberAddress): Single<LegacyGetMkpAddressBookResult>
        fun getCitiesByZipCode(zipCode: String): Single<GetCitiesByZipCodeResult>
        fun saveAddress(address: MkpMemberAddress): Single<LegacyGetMkpAddressBookResult>
    }

    /** Says whether an address can be saved. */
    interface AddressValidator {
        fun isValid(address: MkpMemberAddress): Boolean
    }
}
