/*
 * Loads the address book from the cart service, always for the member id fixed when this object is
 * built.
 */
package com.garrinia.marketplace.purchase.addresschooser

import com.garrinia.marketplace.ws.result.GetMkpAddressBookResult
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import io.reactivex.Single

/**
 * [AddressChooserInteractor] is the way to do requests
 */
class AddressChooserInteractor(
    private val cartServiceRetrofit: CartServiceRetrofit,
    private val memberId: Int
) : AddressChooserContract.Interactor {

    override fun getAddressBook(): Single<GetMkpAddressBookResult> = cartServiceRetrofit.getAddressBook(memberId)
}
