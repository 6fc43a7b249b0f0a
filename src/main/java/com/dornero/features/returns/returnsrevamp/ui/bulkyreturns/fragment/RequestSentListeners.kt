package com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment

import android.view.View
import android.widget.TextView
import com.dornero.features.returns.returns.ui.R
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.app.ApplicationComponentHolder

/**
 * The "my orders" button of the bulky items request screen: the member's orders, in place of the return flow.
 */
class RequestSentClickListener(private val fragment: RequestSentFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        activity.startActivity(
            ApplicationComponentHolder.component.getRouter().createIntent(activity, MyAccountPage(MyAccountPageType.PAGE_ORDERS))
        )
        activity.finish()
    }
}

/**
 * Shows the translated title on the bulky items request screen.
 */
class RequestSentTitleCallback(private val fragment: RequestSentFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.requireView().findViewById<TextView>(R.id.title).text = title
    }
}
