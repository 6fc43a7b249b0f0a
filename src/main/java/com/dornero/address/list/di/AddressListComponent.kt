package com.dornero.address.list.di

import com.dornero.address.list.ui.account.AccountAddressListFragment
import com.dornero.address.list.ui.billing.BillingAddressListFragment
import com.dornero.address.list.ui.checkout.CheckoutAddressListFragment
import com.dornero.address.list.ui.common.AddressListActivity
import com.dornero.address.list.ui.postsales.PostSalesAddressListFragment

/**
 * The address list's graph, one per AddressListActivity: its fragments inject from it. The
 * fragments are internal to the address list, and so are their injections.
 */
abstract class AddressListComponent {

    abstract fun inject(activity: AddressListActivity)

    internal abstract fun inject(fragment: AccountAddressListFragment)

    internal abstract fun inject(fragment: BillingAddressListFragment)

    internal abstract fun inject(fragment: CheckoutAddressListFragment)

    internal abstract fun inject(fragment: PostSalesAddressListFragment)
}
