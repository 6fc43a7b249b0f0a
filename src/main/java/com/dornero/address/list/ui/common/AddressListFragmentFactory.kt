/*
 * Maps the parameter's configuration type to one concrete AddressListFragment subclass and
 * attaches the parameter as its arguments bundle. The fragment later reads that bundle back
 * lazily, so creating fragments here guarantees their arguments are present.
 */
package com.dornero.address.list.ui.common

import com.dornero.address.list.presentation.common.AddressListViewModel
import com.dornero.address.list.ui.account.AccountAddressListFragment
import com.dornero.address.list.ui.billing.BillingAddressListFragment
import com.dornero.address.list.ui.checkout.CheckoutAddressListFragment
import com.dornero.address.list.ui.postsales.PostSalesAddressListFragment
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.list.AddressListParameter
import com.dornero.vpcore.route.toBundle

object AddressListFragmentFactory {
    fun createFragment(parameter: AddressListParameter): AddressListFragment<out AddressListViewModel> {
        // This when is used as an expression with no else branch, so it must cover every
        // configuration type.
        val fragment = when (parameter.configurationType) {
            AddressConfigurationType.POST_SALES -> PostSalesAddressListFragment()
            AddressConfigurationType.ACCOUNT -> AccountAddressListFragment()
            AddressConfigurationType.BILLING -> BillingAddressListFragment()
            AddressConfigurationType.CHECKOUT -> CheckoutAddressListFragment()
        }

        // set fragment parameter
        fragment.arguments = parameter.toBundle()

        return fragment
    }
}
