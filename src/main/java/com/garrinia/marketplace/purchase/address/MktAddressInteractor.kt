/*
 * Forwards address requests and tracking events to the member service and the tracker given at
 * construction. The only call that changes its input before sending is the zip-code lookup, which
 * encodes the code and adds the stored country id.
 */
package com.garrinia.marketplace.purchase.address

import com.garrinia.core.utils.UriUtils
import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress
import com.garrinia.marketplace.ws.result.LegacyGetMkpAddressBookResult
import com.garrinia.marketplace.ws.service.MktMemberRetrofitService
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2
import com.garrinia.ws.result.address.GetCitiesByZipCodeResult
import io.reactivex.Single

/**
 * [MktAddressInteractor] is the way to do requests
 */
class MktAddressInteractor(val memberRetrofitService: MktMemberRetrofitService, val mixPanelManager: MixpanelTracker2, val countryId: Int) : MktAddress.Interactor {

    override fun trackEvent(event: MixpanelTracker) {
        mixPanelManager.track(event)
    }

    override fun getAddressBook(memberAddress: MkpMemberAddress): Single<LegacyGetMkpAddressBookResult> = memberRetrofitService.getAddressBook(memberAddress)

    /**
     * URL-encodes the zip code and then turns each '+' into %20, so if the encoder writes a space
     * as '+', "AB 12" goes out as "AB%2012"; the trailing 1 is passed unchanged.
     */
    override fun getCitiesByZipCode(zipCode: String): Single<GetCitiesByZipCodeResult> = memberRetrofitService.getCitiesByZipCode(countryId, UriUtils.urlEncode(zipCode).replace("+", "%20"), 1)

    override fun saveAddress(address: MkpMemberAddress): Single<LegacyGetMkpAddressBookResult> = memberRetrofitService.saveAddress(address)

}
