/*
 * Sealed set of states the address list view model emits and AddressListFragment's observer
 * renders: Loading, Data outcomes and Action outcomes that lead to error notifications.
 */
package com.dornero.address.list.ui.common

import com.dornero.address.abstraction.dto.Address
import com.dornero.address.abstraction.dto.AddressList

sealed class AddressListState {
    object Loading : AddressListState()

    sealed class Data : AddressListState() {
        object Dismissed : Data()

        /**
         * address defaults to null; the base fragment's showAddressSet does not use it.
         */
        data class AddressSetAsDelivery(val address: Address? = null) : Data()

        data class AddressSetAsBilling(val address: Address? = null) : Data()

        data class AddressListRetrieved(val addressList: AddressList) : Data()

        object Deleted : Data()
    }

    sealed class Action : AddressListState() {
        object NotSelected : AddressListState()
        object SomethingWrong : Action()
    }
}
