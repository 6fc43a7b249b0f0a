package com.dornero.accountmanagment.presentation

import android.content.Intent
import com.dornero.accountmanagment.model.ProcessCompletedType
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.vpcore.route.RouterProvider

/**
 * What the account management flow asks of the fragment that hosts it.
 */
class FragmentCallback(private val fragment: AccountManagementFragment) {

    /** Leaves the flow: back to the page under it. */
    fun close() {
        fragment.parentFragmentManager.popBackStack()
    }

    /** The member's communication settings, offered in place of leaving. */
    fun openCommunications() {
        fragment.startActivity(RouterProvider.getRouter().createIntent(fragment.requireContext(), MyAccountPage(MyAccountPageType.PAGE_COMMUNICATIONS)))
    }

    /** The account is deactivated or deleted: its closing screen. */
    fun complete(type: ProcessCompletedType) {
        fragment.startActivity(Intent(fragment.requireContext(), ProcessCompletedActivity::class.java).putExtra("TYPE_EXTRA", type))
    }
}
