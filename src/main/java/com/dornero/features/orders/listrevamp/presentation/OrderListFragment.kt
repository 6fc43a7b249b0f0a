/*
 * Hosts the order list screen. It reads OrderListParameters from its arguments, connects the view
 * model's event streams to observers and draws OrderListScreen inside a ComposeView. Saving a
 * voucher goes through the companion helpers: the PDF bytes are written to a temp file in the
 * cache, that path is stored in the arguments under "tempFileName", and the system document picker
 * is launched. The picker result goes to ActivityResultHandler, and SaveVoucherToUriLambda reads
 * the same key to finish the copy.
 */
package com.dornero.features.orders.listrevamp.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.dornero.router.features.checkout.help.HelpSelectorOrigin
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.setContent
import com.dornero.router.deeplink.DeepLinkFactory
import com.garrinia.router.intentbuilder.HelpIntentFactory
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.garrinia.app.injection.ComponentProvider
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import com.garrinia.logger.ErrorLogger
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.features.orders.listrevamp.presentation.ActivityResultHandler
import com.dornero.features.orders.listrevamp.presentation.OpenPdfObserver
import com.dornero.features.orders.listrevamp.presentation.OrderListMenuProvider
import com.dornero.features.orders.listrevamp.presentation.SaveVoucherObserver
import com.dornero.features.orders.listrevamp.di.CancelOrderModule
import com.dornero.features.orders.listrevamp.di.ShippingDiscountLoader
import com.dornero.router.features.postsales.orders.OrderListParameters
import com.dornero.features.orders.listrevamp.presentation.OrderListScreen
import com.garrinia.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import com.dornero.vpcore.ui.SystemBarsIconsColorModifier
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

class OrderListFragment : CoreFragment(R.layout.fragment_order_list) {
    /**
     * Injected fields are filled by inject(), and a lateinit field throws if it is read before
     * that.
     */
    @Inject
    lateinit var factory: AccountManagementFactory

    @Inject
    lateinit var dispatchers: SchedulersProvider.CoroutineDispatchers

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<OrderListViewModel>

    @Inject
    lateinit var deepLinkFactory: DeepLinkFactory

    @Inject
    lateinit var helpIntentFactory: HelpIntentFactory

    @Inject
    lateinit var linkRouter: LinkRouter

    @Inject
    lateinit var systemBarsIconsColorModifier: SystemBarsIconsColorModifier

    /**
     * The factory lambda runs only on first access, so viewModelFactory must already be injected
     * the first time viewModel is read.
     */
    private val viewModel: OrderListViewModel by viewModels { viewModelFactory }

    /**
     * The value is resolved once, on first use. The !! throws a NullPointerException when there
     * are no arguments or no OrderListParameters under PARAMETER_KEY.
     */
    private val parameters: OrderListParameters by lazy {
        arguments?.let {
            BundleCompat.getParcelable(
                it,
                AddressResultHelper.PARAMETER_KEY,
                OrderListParameters::class.java
            )
        }!!
    }

    /**
     * Launchers must be registered before the fragment reaches STARTED, which is why this is a
     * field initializer. Picker results are passed to ActivityResultHandler.
     */
    private val createDocumentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract(), ActivityResultHandler(this))

    companion object {
        // Remembers the temporary file in the arguments so it can be copied once the user picked a destination.
        fun launchCreateDocument(fragment: OrderListFragment, tempFileName: String?) {
            // CATEGORY_OPENABLE with ACTION_CREATE_DOCUMENT asks the picker for a new, writable
            // PDF and suggests voucher.pdf as its name.
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/pdf"
                putExtra(Intent.EXTRA_TITLE, "voucher.pdf")
            }
            // Fragment arguments are restored when the fragment is recreated, so the name is still
            // there when the result arrives. If there are no arguments yet, a new bundle is
            // created holding only this key.
            fragment.arguments?.putString("tempFileName", tempFileName) ?: run {
                val bundle = Bundle()
                bundle.putString("tempFileName", tempFileName)
                fragment.arguments = bundle
            }
            fragment.createDocumentLauncher.launch(intent, null)
        }

        // createTempFile puts a unique number between the prefix and the suffix, for example
        // voucher8123456.pdf, so repeated saves never overwrite each other.
        fun writeTempPdf(fragment: OrderListFragment, pdfUrl: ByteArray): File {
            val tempFile = File.createTempFile("voucher", ".pdf", fragment.requireContext().cacheDir)
            FileOutputStream(tempFile).use { it.write(pdfUrl) }
            return tempFile
        }

        fun openPdf(fragment: OrderListFragment, documentUri: Uri?) {
            try {
                val viewPdfIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(documentUri, "application/pdf")
                    // The read grant lets the external viewer open the content URI returned by the
                    // picker.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                fragment.startActivity(viewPdfIntent)
            } catch (e: ActivityNotFoundException) {
                ErrorLogger.logException(e, "Unable to find activity for launching $documentUri")
            }
        }
    }

    override fun inject() {
        CancelOrderModule(ShippingDiscountLoader(), ComponentProvider.get()).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the cancel when the view model has no job.
        viewModel.job?.cancel(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are tied to viewLifecycleOwner, so they are removed with the view and are
        // not added twice when the view is recreated.
        viewModel.saveVoucherEvents.observe(viewLifecycleOwner, SaveVoucherObserver(this))
        viewModel.openPdfEvents.observe(viewLifecycleOwner, OpenPdfObserver(this))
        viewModel.legacyDetails.observe(viewLifecycleOwner, LegacyOrderDetailsObserver(this, viewModel.legacyDetails))

        // The page-view event is sent every time the view is created, including on return from the
        // back stack.
        EventBuilder(viewModel.analytics.mixPanelManager, "View Order List Page").apply {
            property("Order list", "Page Name")
            pageViewInteractionType()
        }.send()

        // The menu is added only when the screen is not modal, and it is removed with the view
        // lifecycle.
        if (!parameters.isModal) {
            requireActivity().addMenuProvider(
                OrderListMenuProvider(this),
                viewLifecycleOwner
            )
        }

        val orderListComposeView: ComposeView = view.requireViewById(R.id.order_list_view)
        orderListComposeView.setContent(
            factory,
            this
        ) {
            OrderListScreen.content(
                viewModel,
                ProductViewHolder(this),
                systemBarsIconsColorModifier,
                if (parameters.isModal) VbiHeaderViewHolder(view) else null
            )
        }
    }

    /**
     * orderId is passed to the help selector as given, including null.
     */
    fun openHelp(orderId: String?) {
        val intent = helpIntentFactory.create(
            requireActivity(),
            HelpSelectorParams(origin = HelpSelectorOrigin.ORDER_LIST, orderId = orderId)
        )
        startActivity(intent)
    }
}
