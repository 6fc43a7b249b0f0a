/*
 * Injection points of the address form: the host activity and five form fragments, each filled by
 * its own method.
 */
package com.dornero.features.address.editing.di

import com.dornero.features.address.editing.ui.AddressFormActivity
import com.dornero.features.address.editing.ui.account.AccountFormFragment
import com.dornero.features.address.editing.ui.billing.BillingFormFragment
import com.dornero.features.address.editing.ui.billing.VbiFormFragment
import com.dornero.features.address.editing.ui.postsales.PostSalesFormFragment
import com.dornero.features.address.editing.ui.checkout.CheckoutFormFragment

/**
 * The address form's graph, one per AddressFormActivity: its fragments inject from it.
 */
interface AddressFormComponent {

    fun injectAddressFormActivity(activity: AddressFormActivity)

    fun injectAccountFormFragment(fragment: AccountFormFragment)

    /**
     * The inject overloads are chosen by the argument's static type, so a caller must pass the
     * concrete fragment type for billing and VBI to reach the right method.
     */
    fun inject(fragment: BillingFormFragment)

    fun inject(fragment: VbiFormFragment)

    fun inject(fragment: PostSalesFormFragment)

    fun inject(fragment: CheckoutFormFragment)
}
