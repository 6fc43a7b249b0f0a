package com.dornero.features.postsales.communication.presentation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.dornero.features.postsales.communication.notifications.presentation.EmailMobileNotificationsFragment
import com.dornero.features.postsales.communication.other.presentation.OtherCommunicationsFragment
import com.garrinia.R
import com.garrinia.features.base.ToolbarBaseActivity

/**
 * Titles the host's toolbar with the communication page's name; the pages add no menu item.
 */
class CommunicationsMenuProvider(private val fragment: Fragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        val title = when (fragment) {
            is OtherCommunicationsFragment -> R.string.checkout_my_notifications_other_communications_title
            else -> R.string.checkout_menu_notifications_title
        }
        (fragment.activity as? ToolbarBaseActivity)?.setToolbarTitle(title)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}

/**
 * Shows [page] in place of [fragment], back returning to it.
 */
private fun open(fragment: Fragment, page: Fragment) {
    fragment.parentFragmentManager.beginTransaction()
        .replace(fragment.id, page)
        .addToBackStack(null)
        .commit()
}

/** The communications menu's e-mail and mobile card: opens that page. */
class NotificationsClickListener(private val fragment: MyCommunicationsFragment) : View.OnClickListener {
    override fun onClick(view: View) = open(fragment, EmailMobileNotificationsFragment())
}

/** The communications menu's other communications card: opens that page. */
class OtherCommunicationsClickListener(private val fragment: MyCommunicationsFragment) : View.OnClickListener {
    override fun onClick(view: View) = open(fragment, OtherCommunicationsFragment())
}
