/*
 * The brand alerts page as one fixed line on the shared text page.
 */
package com.dornero.features.account.communication.brands

import com.dornero.features.account.AccountTextPageFragment
import com.dornero.features.account.R

class BrandAlertsFragment : AccountTextPageFragment(R.string.account_page_brand_alerts_text) {
    companion object {
        fun newInstance() = BrandAlertsFragment()
    }
}
