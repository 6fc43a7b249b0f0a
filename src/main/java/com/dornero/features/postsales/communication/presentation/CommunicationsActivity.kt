package com.dornero.features.postsales.communication.presentation

import android.os.Bundle
import com.dornero.features.postsales.communication.other.presentation.OtherCommunicationsFragment
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.features.base.BaseFragment
import com.garrinia.features.base.ToolbarBaseActivity

/**
 * Hosts the member's communication page that its MyAccountPage link names (the communications menu,
 * or the other communications: partners, consumption habits, Adot), under the app's toolbar; the
 * account screen that hosts these pages in the tree (MyAccountActivity) is left out.
 */
class CommunicationsActivity : ToolbarBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_communications)
        setupToolbar()
        showHomeAsUp()
        // after recreation the fragment manager restores the page
        if (savedInstanceState == null) {
            val page: BaseFragment = when (RouteBundles.getParameter<MyAccountPageType?>(intent)) {
                MyAccountPageType.PAGE_COMMUNICATIONS -> MyCommunicationsFragment()
                MyAccountPageType.PAGE_COM_OTHER -> OtherCommunicationsFragment()
                else -> {
                    finish()
                    return
                }
            }
            supportFragmentManager.beginTransaction().replace(R.id.communications_content, page).commit()
        }
    }
}
