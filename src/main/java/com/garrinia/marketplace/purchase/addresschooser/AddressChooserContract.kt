package com.garrinia.marketplace.purchase.addresschooser

import com.garrinia.marketplace.ws.result.GetMkpAddressBookResult
import io.reactivex.Single

/** The marketplace cart's address chooser: the member's address book to pick the delivery address from. */
interface AddressChooserContract {

    interface Interactor {
        fun getAddressBook(): Single<GetMkpAddressBookResult>
    }
}
