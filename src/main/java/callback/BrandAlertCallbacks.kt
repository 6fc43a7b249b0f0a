// Written from BrandAlertFragment: what it shows of its title and of its view model's state.
package callback

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dornero.confirmation.R
import com.dornero.confirmation.ui.BrandAlertFragment
import com.dornero.confirmation.ui.BrandAlertViewState
import com.dornero.confirmation.ui.adapter.brandalert.BrandSubscriptionAdapter
import java.util.function.Consumer

/** Sets the translated title. */
class BrandAlertTitleCallback(private val fragment: BrandAlertFragment) : Consumer<String> {
    override fun accept(title: String) {
        fragment.view?.findViewById<TextView>(R.id.brand_subscription_title)?.text = title
    }
}

/**
 * Shows the state: the host's loading while it loads; the brands to follow; nothing when the order has none; the
 * failure when the backend refused.
 */
class BrandAlertStateObserver(private val fragment: BrandAlertFragment) : Observer<BrandAlertViewState> {
    override fun onChanged(value: BrandAlertViewState) {
        val view = fragment.view ?: return
        val listener = fragment.activity as? BrandAlertFragment.LoadingListener
        val subtitle = view.findViewById<TextView>(R.id.brand_subscription_subtitle)
        if (value != BrandAlertViewState.Loading) listener?.hideLoading()
        when (value) {
            BrandAlertViewState.Loading -> listener?.showLoading()
            BrandAlertViewState.SubscriptionNotAvailable -> view.visibility = View.GONE
            is BrandAlertViewState.SubscriptionAvailable -> {
                view.visibility = View.VISIBLE
                subtitle.text = value.brandForTitle?.let { fragment.getString(R.string.checkout_checkout_brand_alert_subtitle_one, it) }
                    ?: fragment.getString(R.string.checkout_checkout_brand_alert_subtitle)
                (view.findViewById<RecyclerView>(R.id.brand_list).adapter as BrandSubscriptionAdapter).submitList(value.brands)
            }
            BrandAlertViewState.SubscriptionFailed -> subtitle.text = fragment.getString(R.string.checkout_checkout_brand_alert_error)
        }
    }
}
