/*
 * Asks for the member's refunds each time the view is created, off the main thread, and adds one
 * inflated row per refund to the list on the main thread. A failed request is shown exactly like
 * an answer with no refunds. The subscription is disposed in onDestroyView, so a late answer never
 * reaches a destroyed view. accountService is lateinit and must be injected before onViewCreated.
 */
package com.dornero.features.account

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dornero.features.account.di.AccountComponentProvider
import com.garrinia.features.base.BaseFragment
import com.garrinia.utils.PriceFormatter
import com.garrinia.ws.model.Refund
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The member's refunds (AccountRetrofitService.getRefunds): each one's amount, reason and expiry date, an inactive
 * one marked expired; with none (or no answer), the line saying where they appear.
 */
class AccountRefundsFragment : BaseFragment(R.layout.fragment_account_refunds) {
    @Inject
    lateinit var accountService: AccountRetrofitService

    private var disposable: Disposable? = null

    override fun inject() {
        AccountComponentProvider.getComponent(lifecycle).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null datas becomes an empty list, so the placeholder shows instead of an error.
        disposable = accountService.getRefunds()
            .map { it.datas.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(view, it) }, { show(view, emptyList()) })
    }

    private fun show(view: View, refunds: List<Refund>) {
        // The placeholder line shows only when there is nothing to list.
        view.findViewById<View>(R.id.account_page_text).visibility = if (refunds.isEmpty()) View.VISIBLE else View.GONE
        val list = view.findViewById<LinearLayout>(R.id.account_refunds_list)
        for (refund in refunds) {
            val row = layoutInflater.inflate(R.layout.item_account_refund, list, false)
            row.findViewById<TextView>(R.id.account_refund_amount).text = PriceFormatter.formatAmount(refund.amount.toDouble(), requireContext())
            row.findViewById<TextView>(R.id.account_refund_reason).text = refund.reason
            // The translated text is used as a format string; expirationDate fills its placeholder
            // as it comes, without date formatting here.
            row.findViewById<TextView>(R.id.account_refund_date).text = getTranslation(R.string.checkout_vouchers_valid_until).format(refund.expirationDate)
            // An inactive refund keeps its row, with the expired marker shown.
            row.findViewById<View>(R.id.account_refund_expired).visibility = if (refund.isActive) View.GONE else View.VISIBLE
            list.addView(row)
        }
    }

    override fun onDestroyView() {
        // Disposed with the view, not the fragment, because the callbacks write into this view.
        disposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = AccountRefundsFragment()
    }
}
