/*
 * Displays one legal document inside its host screen: newInstance puts the url in the arguments,
 * inject() fills the view model factory, and onViewCreated first observes MiscViewModel's state,
 * then asks it to load. The state drives the spinner, the drawn pages or the error handler.
 */
package com.dornero.features.misc.legalterms

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.misc.MiscViewModel
import com.dornero.features.misc.MiscViewModel.DocumentState
import com.dornero.features.misc.di.MiscComponentImpl
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.base.BaseFragment
import com.garrinia.features.launcher.LaunchErrorHandler
import timber.log.Timber

/**
 * Shows the legal document at the url it is created with: downloaded by [MiscViewModel], its pages
 * drawn one under the other. A document the app cannot draw is opened outside the app by the host.
 */
class DocumentViewerFragment : BaseFragment(R.layout.fragment_document_viewer) {

    lateinit var miscViewModel: ProviderViewModelFactory<MiscViewModel>

    /**
     * Reads miscViewModel on first use in onViewCreated, so inject() must have run before then;
     * the same MiscViewModel comes back after a rotation.
     */
    private val viewModel by lazy { ViewModelProvider(this, miscViewModel)[MiscViewModel::class.java] }

    private val documentUrl: String
        get() = requireNotNull(requireArguments().getString(ARG_DOCUMENT_URL)) { "No document url in $this" }

    override fun inject() {
        MiscComponentImpl.builder()
            .setApplicationComponent(ApplicationComponentHolder.component)
            .build()
            .injectDocumentViewerFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loading = view.requireViewById<View>(R.id.document_loading)
        val pages = view.requireViewById<LinearLayout>(R.id.document_pages)
        // Bound to viewLifecycleOwner, so the observer is dropped with the view and never touches
        // old loading and pages views.
        viewModel.getDocumentState().observe(viewLifecycleOwner) { state ->
            loading.visibility = if (state is DocumentState.Loading) View.VISIBLE else View.GONE
            when (state) {
                is DocumentState.Loading -> Unit
                is DocumentState.Loaded -> try {
                    // Drawn at screen width: a 612 by 792 page on a 1080 px screen gives a 1080 by
                    // 1397 bitmap.
                    showPdfPages(state.file, pages, resources.displayMetrics.widthPixels)
                } catch (e: Exception) {
                    // The as? cast means only a LegalTermsActivity host opens the url outside the
                    // app; under any other host the failure is just logged.
                    Timber.w(e, "document not drawn: %s", documentUrl)
                    (activity as? LegalTermsActivity)?.openDocumentOutside(documentUrl)
                }
                is DocumentState.Error -> LaunchErrorHandler().handleError(requireContext(), state.error)
            }
        }
        // Runs after observe on each view creation; a Loaded document is not fetched again, and
        // the LiveData redelivers it to the new observer.
        viewModel.loadDocument(documentUrl)
    }

    companion object {
        private const val ARG_DOCUMENT_URL = "ARG_DOCUMENT_URL"

        fun newInstance(url: String): DocumentViewerFragment =
            DocumentViewerFragment().apply { arguments = bundleOf(ARG_DOCUMENT_URL to url) }
    }
}
