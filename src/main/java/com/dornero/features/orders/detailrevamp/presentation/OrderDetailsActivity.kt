package com.dornero.features.orders.detailrevamp.presentation

import com.garrinia.app.injection.ComponentProvider
import ordersinjection.CancelOrderDependencies
import ordersinjection.CancelOrderModule
import ordersinjection.CancelOrderRepositoryFactory
import ordersinjection.OrderApiFactory
import daggerproviders.DaggerProviders
import daggerproviders.DoubleCheckProvider
import orderactions.CancelOrderActionBinder
import orderactions.CancelOrderActionProvider
import cancelorder.CancelOrderBinder
import remote.CancelOrderRemoteSource
import orderdetails.ActivityResultHandler
import orderdetails.CancelOrderStore
import orderdetails.CancelOrderStoreBinder
import orderdetails.OrderDetailsContent
import orderdetails.OrderDetailsSavedStateFactory
import orderdetails.PdfDownloadObserver
import composition.ComposableContent
import routing.AddressResultHelper
import ordersparams.OrderDetailsArgs
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.garrinia.logger.ErrorLogger
import resultcontracts.StartForResultContract

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider

import com.dornero.features.orders.BaseOrdersActivity
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider

import java.io.File
import java.io.IOException

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class OrderDetailsActivity : BaseOrdersActivity() {

    @Inject
    lateinit var dispatchers: SchedulersProvider.CoroutineDispatchers

    @Inject
    lateinit var viewModelFactory: OrderDetailsViewModelFactory

    @Inject
    lateinit var linkRouter: LinkRouter

    private var tempFilePath: String? = null

    private val viewModel: OrderDetailsViewModel by lazy {
        // Built on first access, after onCreate has run super, with the intent extras passed to
        // the saved-state factory.
        ViewModelProvider(this, OrderDetailsSavedStateFactory(this, intent.extras, this)).get(OrderDetailsViewModel::class.java)
    }
    private val orderDetailsArgs: OrderDetailsArgs by lazy {
        // Throws at first access if the launching intent has no OrderDetailsArgs under this key,
        // not when the activity is constructed.
        IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, OrderDetailsArgs::class.java)!!
    }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartForResultContract(), ActivityResultHandler(this))

    override fun injectDependencies() {
        val component = ComponentProvider.getMemberComponent()
        val apiModule = CancelOrderModule.ApiModule(component)
        val networkModule = CancelOrderModule.NetworkModule(component)
        val repositoryModule = CancelOrderModule.RepositoryModule(component)
        val orderApiFactory = OrderApiFactory(repositoryModule)
        DaggerProviders.provider(CancelOrderActionBinder(orderApiFactory))
        val repositoryFactory = CancelOrderRepositoryFactory(repositoryModule)
        val dependencies = DaggerProviders.provider(CancelOrderActionProvider(repositoryFactory))
        DaggerProviders.provider(CancelOrderBinder(dependencies))
        val storeDependencies = CancelOrderDependencies(repositoryModule)
        val remoteSource = CancelOrderRemoteSource(networkModule = networkModule)
        val cancelOrderStore = CancelOrderStore(storeDependencies, remoteSource, apiModule = apiModule)
        val store = DoubleCheckProvider.create(CancelOrderStoreBinder(cancelOrderStore))
        translationTool = component.getTranslationTool()
        accountManagementFactory = AccountManagementFactory(
            translationTool = component.getTranslationTool(),
            component.getLinkRouter(),
            component.getAppCookieManager(),
        )
        dispatchers = component.getCoroutineDispatchers()
        viewModelFactory = store.instance
        linkRouter = component.getLinkRouter()
    }

    override fun content(): ComposableContent =
        ComposableContent(-156405167, OrderDetailsContent(this), true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first launch, so the path stays null until something sets it.
        savedInstanceState?.let {
            tempFilePath = it.getString("key_temp_file_path")
        }
        viewModel.pdfDownloadState.observe(this, PdfDownloadObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Either job may be null if it was never started.
        viewModel.orderDetailsJob?.cancel()
        viewModel.pdfDownloadJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Nothing is stored when the path is null. The key must match the one read in onCreate.
        tempFilePath?.let { outState.putString("key_temp_file_path", it) }
    }

    // Copies the temporary file into the chosen document and then deletes the temporary file.
    private suspend fun saveFileToUri(activity: OrderDetailsActivity, uri: Uri, path: String) {
        // If the write fails, the IOException is logged and the temporary file is kept, because
        // delete only runs after a successful write.
        try {
            val file = File(path)
            // openOutputStream can return null, and then nothing is written but the temporary file
            // is still deleted. The whole file is read into memory.
            activity.contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(file.readBytes())
            }
            file.delete()
        } catch (e: IOException) {
            ErrorLogger.log(e)
        }
    }
}
