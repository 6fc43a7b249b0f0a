package com.dornero.features.returns.returnsrevamp.ui.arbitrage

import android.view.View
import android.widget.TextView
import com.dornero.features.returns.returns.ui.R
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.garrinia.app.ApplicationComponentHolder

/**
 * The "my orders" button of the arbitration request screen: the member's orders, in place of the return flow.
 */
class ConfirmationArbitrageClickListener(private val fragment: ConfirmationArbitrageFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        activity.startActivity(
            ApplicationComponentHolder.component.getRouter().createIntent(activity, MyAccountPage(MyAccountPageType.PAGE_ORDERS))
        )
        activity.finish()
    }
}

/**
 * Shows the translated title on the arbitration request screen.
 */
class ConfirmationArbitrageTitleCallback(private val fragment: ConfirmationArbitrageFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.requireView().findViewById<TextView>(R.id.title).text = title
    }
}
