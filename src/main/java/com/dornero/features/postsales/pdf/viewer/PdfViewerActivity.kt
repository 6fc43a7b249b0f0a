/*
 * Displays a PDF passed in through the route parameter on a Compose screen. inject() builds the
 * repository and service modules into PdfViewerDependencies for the view model factory, and
 * creates the AccountManagementFactory that hosts the Compose view. onCreate observes the state,
 * sets it to Loading, and restarts the download of the URI on the view model's scope. It then
 * shows PdfViewerScreen with that state, the URI, the title and a navigator.
 */
package com.dornero.features.postsales.pdf.viewer

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.Modifier
import androidx.core.content.IntentCompat
import androidx.lifecycle.Observer
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createComposeView
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.dornero.features.postsales.pdf.data.PdfApiModule
import com.dornero.features.postsales.pdf.data.PdfDaoModule
import com.dornero.features.postsales.pdf.data.PdfServiceModule
import com.dornero.router.features.postsales.pdf.PdfViewerParameter
import com.dornero.features.postsales.pdf.data.PdfRepository
import com.garrinia.app.injection.ComponentProvider
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.accountmanagment.compose.ColorPalette
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

internal class PdfViewerActivity : CoreActivity() {

    @Inject
    lateinit var factory: AccountManagementFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<PdfViewerViewModel>

    /**
     * Read lazily from the intent; the !! throws NullPointerException if the extra is absent,
     * which first shows up in onCreate.
     */
    val parameter by lazy {
        IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, PdfViewerParameter::class.java)!!
    }

    val viewModel by viewModels<PdfViewerViewModel> { viewModelFactory }

    override fun inject() {
        val memberComponent = ComponentProvider.get()
        val apiModule = PdfApiModule(memberComponent)
        val daoModule = PdfDaoModule(memberComponent)
        val pdfRepository = PdfRepository(apiModule, daoModule)
        val serviceModule = PdfServiceModule(memberComponent)
        val dependencies = PdfViewerDependencies(pdfRepository, serviceModule)

        translationTool = memberComponent.getTranslationTool()
        factory = AccountManagementFactory(
            memberComponent.getTranslationTool(),
            memberComponent.getAppSettings(),
            memberComponent.getUserSession()
        )
        viewModelFactory = ViewModelFactoryProvider(dependencies)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.state.observe(this, Observer(PdfViewerStateHandler(this)))

        // Show the loading state and restart the download of the document
        val value = viewModel
        val uri = parameter.uri
        // Set synchronously, so observers see Loading before the new load begins.
        value.mutableState.value = PdfViewerViewModel.State.Loading
        // A URI with no path segments, such as one with only a scheme and a host, falls back to
        // temp.pdf.
        val fileName = uri.lastPathSegment ?: "temp.pdf"
        // Cancelling first keeps at most one load per view model, so recreating the activity
        // restarts the download instead of running a second one.
        value.loadingJob?.cancel()
        value.loadingJob = value.scope.launch(value.dispatcher) {
            value.loadPdf(uri, fileName)
        }

        // Content is set after loading starts; the screen reads the same state LiveData that
        // PdfViewerStateHandler observes.
        setContentView(
            createComposeView(this, factory, ColorPalette.Default) {
                PdfViewerScreen(
                    viewModel.state,
                    parameter.uri,
                    parameter.title,
                    PdfNavigator(this@PdfViewerActivity),
                    Modifier
                )
            }
        )
    }
}
