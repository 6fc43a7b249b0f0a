/*
 * Shows one order's details and saves a downloaded PDF into a document the user picks.
 * injectDependencies builds the object graph by hand and supplies the view-model factory. The view
 * model is created lazily from the intent extras, and its PDF download state is observed from
 * onCreate. The path of the pending temporary file is kept in tempFilePath and stored in the
 * saved-instance bundle, so it survives recreation until saveFileToUri copies the file and deletes
 * it.
 */
package com.dornero.features.orders.detailrevamp.presentation

import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.orders.listrevamp.di.CancelOrderDependencies
import com.dornero.features.orders.listrevamp.di.CancelOrderModule
import com.dornero.features.orders.listrevamp.di.CancelOrderRepositoryFactory
import com.dornero.features.orders.listrevamp.di.OrderApiFactory
import dagger.internal.DoubleCheck as DaggerProviders
import dagger.internal.DoubleCheck as DoubleCheckProvider
import com.dornero.features.orders.listrevamp.di.CancelOrderActionBinder
import com.dornero.features.orders.listrevamp.di.CancelOrderActionProvider
import com.dornero.features.orders.listrevamp.di.CancelOrderBinder
import com.dornero.features.orders.listrevamp.di.CancelOrderRemoteSource
import com.dornero.features.orders.listrevamp.di.CancelOrderStore
import com.dornero.features.orders.listrevamp.di.CancelOrderStoreBinder
import com.dornero.accountmanagment.compose.ComposableContent
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.router.features.postsales.orders.OrderDetailsArgs
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.garrinia.logger.ErrorLogger
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract

import android.content.Intent
import android.net.Uri
import android.os.Bundle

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

    /**
     * Null until a temporary file is pending; onSaveInstanceState and onCreate both use the key
     * "key_temp_file_path", so the two keys must stay the same.
     */
    internal var tempFilePath: String? = null

    /**
     * Built on first access, which is in onCreate after super.onCreate; the saved-state factory
     * gets intent.extras as its default arguments.
     */
    internal val viewModel: OrderDetailsViewModel by lazy {
        ViewModelProvider(this, OrderDetailsSavedStateFactory(this, intent.extras, this)).get(OrderDetailsViewModel::class.java)
    }
    /**
     * The !! throws NullPointerException on first read if the intent has no OrderDetailsArgs under
     * PARAMETER_KEY.
     */
    private val orderDetailsArgs: OrderDetailsArgs by lazy {
        IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, OrderDetailsArgs::class.java)!!
    }

    /**
     * Registered while the property is initialised, because AndroidX requires registration before
     * the activity reaches STARTED.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(StartForResultContract(), ActivityResultHandler(this))

    /**
     * Fields are assigned here by hand, not by an injector, so each must be set before onCreate
     * uses it.
     */
    override fun injectDependencies() {
        val component = ComponentProvider.get()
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
        // DoubleCheck memoises, so repeated get() calls return the same factory instance.
        val store = DoubleCheckProvider.provider(CancelOrderStoreBinder(cancelOrderStore))
        translationTool = component.getTranslationTool()
        accountManagementFactory = AccountManagementFactory(
            translationTool = component.getTranslationTool(),
            component.getLinkRouter(),
            component.getAppCookieManager(),
        )
        dispatchers = component.getCoroutineDispatchers()
        viewModelFactory = store.get()
        linkRouter = component.getLinkRouter()
    }

    /**
     * Hands the screen's composable content, bound to this activity, to the base class.
     */
    override fun content(): ComposableContent =
        ComposableContent(-156405167, OrderDetailsContent(this), true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated activity has a bundle; on a fresh start tempFilePath stays null.
        savedInstanceState?.let {
            tempFilePath = it.getString("key_temp_file_path")
        }
        // The observer is tied to this activity's lifecycle, so it stops getting updates once the
        // activity is destroyed.
        viewModel.pdfDownloadState.observe(this, PdfDownloadObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both jobs are cancelled on every destroy, configuration changes included; a null job is
        // skipped.
        viewModel.orderDetailsJob?.cancel()
        viewModel.pdfDownloadJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes nothing when no temporary file is pending, so onCreate then reads back null.
        tempFilePath?.let { outState.putString("key_temp_file_path", it) }
    }

    // Copies the temporary file into the chosen document and then deletes the temporary file.
    internal suspend fun saveFileToUri(activity: OrderDetailsActivity, uri: Uri, path: String) {
        // Only IOException is caught; any other exception goes to the caller.
        try {
            val file = File(path)
            // A null stream from openOutputStream writes nothing, but the temporary file is still
            // deleted. readBytes loads the whole file into memory.
            activity.contentResolver.openOutputStream(uri)?.use { outputStream ->
                outputStream.write(file.readBytes())
            }
            // Runs only when no exception was thrown, so after an IOException the temporary file
            // stays on disk.
            file.delete()
        } catch (e: IOException) {
            ErrorLogger.log(e)
        }
    }
}
