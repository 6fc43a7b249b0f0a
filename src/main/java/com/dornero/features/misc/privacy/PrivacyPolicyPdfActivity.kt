/*
 * Shows the site's privacy policy in the activity itself: inject() fills four fields, then
 * onCreate wires the consent button, observes MiscViewModel's state and only then asks it to load
 * documentUrl. A loaded file is drawn here; a failed download or an undrawable file is handed off.
 */
package com.dornero.features.misc.privacy

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.misc.MiscViewModel
import com.dornero.features.misc.MiscViewModel.DocumentState
import com.dornero.features.misc.MktCartInteractorImpl
import com.dornero.features.misc.di.MiscComponentImpl
import com.dornero.features.misc.legalterms.showPdfPages
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.datasource.RegistrationInfoStore
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.features.launcher.LaunchErrorHandler
import com.garrinia.vpcore.tracking.compliance.ComplianceViewModel
import timber.log.Timber

/**
 * The privacy policy of the member's site, a PDF downloaded by [MiscViewModel] and drawn page by
 * page, with the tracking consent settings (OneTrust) a tap away.
 */
class PrivacyPolicyPdfActivity : ToolbarBaseActivity(R.layout.activity_privacy_policy_pdf) {

    lateinit var miscViewModel: ProviderViewModelFactory<MiscViewModel>

    lateinit var complianceViewModel: ProviderViewModelFactory<ComplianceViewModel>

    lateinit var launchErrorHandler: LaunchErrorHandler

    lateinit var mktCartInteractor: MktCartInteractorImpl

    /**
     * Both view models are created on first read, after inject(); consentViewModel is only built
     * when the button is first tapped.
     */
    private val documentViewModel by lazy { ViewModelProvider(this, miscViewModel)[MiscViewModel::class.java] }

    private val consentViewModel by lazy { ViewModelProvider(this, complianceViewModel)[ComplianceViewModel::class.java] }

    /**
     * Built from the application component rather than from injected fields, and by lazy the url
     * stays fixed for this activity instance.
     */
    private val documentUrl: String by lazy {
        val component = ApplicationComponentHolder.component
        RegistrationInfoStore(component.context, component.localeManager).privacyPolicyHost
    }

    override fun inject() {
        super.inject()
        MiscComponentImpl.builder()
            .setApplicationComponent(ApplicationComponentHolder.component)
            .build()
            .injectPrivacyPolicyPdfActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        setToolbarTitle(R.string.mobile_prelogin_subsciption_link_privacy_policy)
        requireViewById<View>(R.id.privacy_policy_consent_button).setOnClickListener {
            consentViewModel.showConsent(this)
        }
        val loading = requireViewById<View>(R.id.privacy_policy_loading)
        val pages = requireViewById<LinearLayout>(R.id.privacy_policy_pages)
        // Observed with the activity as owner; after a rotation a Loaded document is not fetched
        // again, as loadDocument returns early and the LiveData hands the kept file to this new
        // observer.
        documentViewModel.getDocumentState().observe(this) { state ->
            loading.visibility = if (state is DocumentState.Loading) View.VISIBLE else View.GONE
            when (state) {
                is DocumentState.Loading -> Unit
                is DocumentState.Loaded -> try {
                    // Drawn at the full screen width, so page height scales: a 595 by 842 page on
                    // a 720 px screen gives a 720 by 1018 bitmap.
                    showPdfPages(state.file, pages, resources.displayMetrics.widthPixels)
                } catch (e: Exception) {
                    Timber.w(e, "privacy policy not drawn: %s", documentUrl)
                    // A file the renderer rejects is handed to an outside viewer and this screen
                    // closes instead of staying on a screen that cannot show it.
                    mktCartInteractor.openDocument(documentUrl)
                    finish()
                }
                is DocumentState.Error -> launchErrorHandler.handleError(this, state.error)
            }
        }
        documentViewModel.loadDocument(documentUrl)
    }
}
