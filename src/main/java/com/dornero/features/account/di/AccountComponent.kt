package com.dornero.features.account.di

import com.dornero.features.account.AccountPasswordFragment
import com.dornero.features.account.AccountRefundsFragment
import com.dornero.features.account.MyAccountActivity

/**
 * The account menu's graph, open while a member is logged in.
 */
interface AccountComponent {
    fun inject(activity: MyAccountActivity)

    fun inject(fragment: AccountRefundsFragment)

    fun inject(fragment: AccountPasswordFragment)
}
