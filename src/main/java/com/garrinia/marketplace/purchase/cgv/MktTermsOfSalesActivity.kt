/*
 * Runs the terms of sale step. After injection it builds the presenter and dialogs through
 * MktTermsOfSalesProvider and wires the list adapter's three callbacks (newsletter tick, term
 * tick, seller link) to the presenter and the web view dialog. The terms and newsletters come from
 * the intent on first creation, and from the presenter's saved bundle after recreation. The
 * presenter then drives the list, the pay button's state, loading and errors through the view
 * methods below.
 */
package com.garrinia.marketplace.purchase.cgv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.logger.FrontendLogger
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.cgv.model.network.NewsletterWsItem
import com.garrinia.marketplace.purchase.cgv.model.network.TermOfSalesWsItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import java.lang.ref.WeakReference

/**
 * The marketplace cart's terms of sale step, the screen over [MktTermsOfSalesContract]: the terms to
 * accept (each with its sellers' terms), the newsletters to tick, and the pay button, enabled once
 * every term is accepted. Paying ends the step with RESULT_OK.
 */
class MktTermsOfSalesActivity : ToolbarBaseActivity(), MktTermsOfSalesContract.MktTermsOfSalesView {

    /**
     * These are injected in onCreate; the presenter is built from them, so injection must come
     * first.
     */
    lateinit var iceFox: ResourceProvider
    lateinit var priceFormatter: PriceFormatter
    lateinit var cartService: CartServiceRetrofit

    val requestContext: Context
        get() = this

    private lateinit var presenter: MktTermsOfSalesPresenterImpl
    private lateinit var adapter: TermsOfSalesAdapter
    private var dialogsManager: MktDialogsManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_terms_of_sales)
        setupToolbar()
        MarketplaceComponentProvider.requireComponent().inject(this)

        val provider = MktTermsOfSalesProvider(WeakReference(this))
        dialogsManager = provider.createDialogsManager()
        presenter = MktTermsOfSalesPresenterImpl(iceFox, priceFormatter, provider.createInteractor(cartService), FrontendLogger())
        // A tapped seller link opens in the web view dialog with an OK button; if the dialogs
        // manager is null, the tap does nothing.
        adapter = TermsOfSalesAdapter(this,
            { id, checked -> presenter.onNewsletterChecked(id, checked) },
            { id, checked -> presenter.onTermChecked(id, checked) },
            { link -> dialogsManager?.showWebViewDialog(null, link, iceFox.getString(R.string.mobile_global_controls_button_ok)) })
        findViewById<RecyclerView>(R.id.mkt_cgv_list).apply {
            layoutManager = LinearLayoutManager(this@MktTermsOfSalesActivity)
            adapter = this@MktTermsOfSalesActivity.adapter
        }
        val payButton = findViewById<TextView>(R.id.mkt_cgv_pay_button)
        // The label is read from the presenter once, here, and is not refreshed later.
        payButton.text = presenter.getPayButtonText()
        payButton.setOnClickListener { presenter.onPayClicked() }

        // The view is attached before setTerms or restoreState, so the items they produce can be
        // shown at once.
        presenter.attachView(this)
        if (savedInstanceState == null) {
            // Either list may be null, since getParcelableArrayListExtra returns null for a
            // missing extra; setTerms accepts nullable lists.
            presenter.setTerms(
                intent.getParcelableArrayListExtra(EXTRA_TERMS),
                intent.getParcelableArrayListExtra(EXTRA_NEWSLETTERS))
        } else {
            // The bundle is the one stored by onSaveInstanceState under STATE_PRESENTER; the
            // intent's lists are not read again.
            presenter.restoreState(savedInstanceState.getBundle(STATE_PRESENTER))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is nested under its own key, so it stays separate from the
        // activity's saved state.
        outState.putBundle(STATE_PRESENTER, presenter.saveState())
    }

    override fun onDestroy() {
        // The presenter is released before the superclass call, pairing with the attach in
        // onCreate.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun displayItems(items: List<TermsOfSalesUiItem>) = adapter.setItems(items)

    override fun setPayButtonEnabled(enabled: Boolean) {
        findViewById<View>(R.id.mkt_cgv_pay_button).isEnabled = enabled
    }

    override fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.mkt_cgv_loading).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showError() {
        dialogsManager?.showErrorDialog()
    }

    override fun goToNextStep() {
        // The screen that started this one for a result receives RESULT_OK; leaving by back gives
        // the default cancelled result instead.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_TERMS = "mkt_cgv_terms"
        private const val EXTRA_NEWSLETTERS = "mkt_cgv_newsletters"
        private const val STATE_PRESENTER = "mkt_cgv_presenter"

        /**
         * Both lists are parcelled into the intent and read back in onCreate under the same keys.
         */
        @JvmStatic
        fun createIntent(context: Context, terms: ArrayList<TermOfSalesWsItem>, newsletters: ArrayList<NewsletterWsItem>): Intent =
            Intent(context, MktTermsOfSalesActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_TERMS, terms)
                .putParcelableArrayListExtra(EXTRA_NEWSLETTERS, newsletters)
    }
}
