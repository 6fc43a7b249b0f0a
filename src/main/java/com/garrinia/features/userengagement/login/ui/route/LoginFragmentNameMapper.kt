/*
 * Resolves the router's login fragment names to the dialog fragment classes that display them.
 * getFragmentNames returns every LoginFragmentName value, and getFragmentClass maps each of them
 * to exactly one class.
 */
package com.garrinia.features.userengagement.login.ui.route

import androidx.fragment.app.Fragment
import com.dornero.router.features.userengagement.login.LoginFragmentName
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper
import com.garrinia.features.userengagement.login.ui.AccountBlackListedDialogFragment
import com.garrinia.features.userengagement.login.ui.AccountBlockedDialogFragment
import com.garrinia.features.userengagement.login.ui.AccountDeactivatedDialogFragment
import com.garrinia.features.userengagement.login.ui.AccountNotActivatedDialogFragment
import com.garrinia.features.userengagement.login.ui.ForgottenPasswordDialog

internal object LoginFragmentNameMapper : FragmentNameMapper<LoginFragmentName> {

    /**
     * The five names map one-to-one onto five distinct classes. Because the when is used as an
     * expression with no else, adding a LoginFragmentName value will not compile until a matching
     * branch is added here, and getFragmentNames picks up that new value automatically.
     */
    override fun getFragmentClass(fragmentLink: FragmentLink<out LoginFragmentName>): Class<out Fragment> =
        when (fragmentLink.fragmentName) {
            LoginFragmentName.ForgottenPasswordDialog -> ForgottenPasswordDialog::class.java
            LoginFragmentName.AccountDeactivatedDialog -> AccountDeactivatedDialogFragment::class.java
            LoginFragmentName.AccountNotActivatedDialog -> AccountNotActivatedDialogFragment::class.java
            LoginFragmentName.AccountBlackListedDialog -> AccountBlackListedDialogFragment::class.java
            LoginFragmentName.AccountBlockedDialog -> AccountBlockedDialogFragment::class.java
        }

    override fun getFragmentNames(): Array<LoginFragmentName> = LoginFragmentName.values()
}
