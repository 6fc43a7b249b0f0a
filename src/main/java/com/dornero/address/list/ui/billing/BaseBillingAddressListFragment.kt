/*
 * Locks the shared address-list screen into a billing setup. The list is selectable and can add
 * addresses, but has no editing or search, and it uses billing title and select-button strings.
 * Subclasses supply only the view model type. Selecting runs the parent handler first and then
 * passes the address and its info string to that view model.
 */
package com.dornero.address.list.ui.billing

import addresslist.AddressListPresenter
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.list.ui.common.AddressListFragment
import translation.AddressStrings

abstract class BaseBillingAddressListFragment<T : AddressListPresenter> : AddressListFragment<T>() {

    final override val selectCtaRes: Int
        get() = AddressStrings.checkout_billing_address_list_select_cta

    /**
     * For billing lists this returns 0 rather than a string resource id.
     */
    final override val errorRes: Int
        get() = 0

    final override val titleRes: Int
        get() = AddressStrings.checkout_billing_address_list_title

    final override val isAddressEditable: Boolean
        get() = false

    final override val isAddAddressEnabled: Boolean
        get() = true

    final override val isSelectable: Boolean
        get() = true

    final override val isSearchVisible: Boolean
        get() = false

    /**
     * This is final, so subclasses cannot change the order: the parent handler runs first, then
     * the view model.
     */
    final override fun onAddressSelected(
        address: Address,
        addressListInfo: String?
    ) {
        super.onAddressSelected(address, addressListInfo)
        viewModel.selectAddress(address, addressListInfo)
    }
}
