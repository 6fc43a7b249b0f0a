package com.dornero.features.misc.legalterms

import android.os.Bundle
import com.dornero.features.misc.MktCartInteractorImpl
import com.dornero.features.misc.di.MiscComponentImpl
import com.dornero.router.features.misc.MiscRouteParams
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.features.base.ToolbarBaseActivity

/**
 * The legal terms of the member's site: the terms of sale when the link's parameter says
 * [ARG_IS_TERMS_OF_SALE], the terms of use otherwise; the document is shown by a
 * [DocumentViewerFragment].
 */
class LegalTermsActivity : ToolbarBaseActivity(R.layout.activity_legal_terms) {

    lateinit var registrationInfoStore: RegistrationInfoStore

    lateinit var mktCartInteractor: MktCartInteractorImpl

    private val isTermsOfSale: Boolean
        get() = intent.getParameter<MiscRouteParams?>()?.argument == ARG_IS_TERMS_OF_SALE

    override fun inject() {
        super.inject()
        MiscComponentImpl.builder()
            .setApplicationComponent(ApplicationComponentHolder.component)
            .build()
            .injectLegalTermsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        setToolbarTitle(if (isTermsOfSale) R.string.mobile_menu_categories_title_cgv else R.string.mobile_menu_categories_title_cgu)
        if (savedInstanceState == null) {
            val url = if (isTermsOfSale) registrationInfoStore.cgvHost else registrationInfoStore.cguHost
            supportFragmentManager.beginTransaction()
                .replace(R.id.legal_terms_container, DocumentViewerFragment.newInstance(url))
                .commit()
        }
    }

    /**
     * The document could not be shown here: it opens outside the app and this screen closes.
     */
    fun openDocumentOutside(url: String) {
        mktCartInteractor.openDocument(url)
        finish()
    }

    companion object {
        const val ARG_IS_TERMS_OF_SALE = "ARG_IS_TERMS_OF_SALE"
    }
}
