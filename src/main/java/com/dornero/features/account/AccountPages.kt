package com.dornero.features.account

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.annotation.StringRes
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.features.base.BaseFragment

/**
 * An account page that has nothing of its own to load: a line saying what it holds.
 */
open class AccountTextPageFragment(@StringRes private val text: Int) : BaseFragment(R.layout.fragment_account_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.account_page_text).setText(text)
    }
}

class AccountAddressesFragment : AccountTextPageFragment(R.string.account_page_addresses_text) {
    companion object {
        fun newInstance() = AccountAddressesFragment()
    }
}

/**
 * The member's subscriptions: the site's subscriptions page (ApiConfig's subscriptions URL).
 */
class SubscriptionsFragment : BaseFragment() {
    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply { ApiConfig.getSubscriptionsUrl()?.let { loadUrl(it) } }

    companion object {
        fun newInstance() = SubscriptionsFragment()
    }
}
