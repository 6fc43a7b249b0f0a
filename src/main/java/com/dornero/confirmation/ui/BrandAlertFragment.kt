/*
 * Shows a subscription list of brands built from items passed in the fragment arguments. inject()
 * wires the dependency chain by hand: the shared component feeds the API, Retrofit, service and
 * repository modules and the use-case module, and these feed the view-model factory. inject() must
 * run before the view model or adapter is first read. onCreateView inflates the layout and builds
 * the view binding, and fails fast when a required view is absent. onViewCreated sets up the list
 * and observes the view model's state, then either starts loading the passed brands or marks
 * subscription as not available.
 */
package com.dornero.confirmation.ui

import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import decoration.ItemSpacingDecoration
import network.BrandAlertServiceModule
import di.BrandAlertApiModule
import di.BrandAlertRetrofitModule
import di.BrandAlertUseCaseModule
import data.BrandAlertRepositoryModule
import viewmodel.BrandAlertLoadBlock
import viewmodel.BrandAlertViewModel
import viewmodel.BrandAlertViewModelFactory
import callback.BrandAlertStateObserver
import callback.BrandAlertTitleCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.asExecutor
import com.garrinia.core.utils.kotlinx.lang.dpToPixels as dpToPx
import model.BrandAlertItem
import com.dornero.confirmation.R.layout as LayoutIds
import com.dornero.confirmation.R.string as StringIds
import com.dornero.confirmation.R.id as ViewIds
import com.dornero.confirmation.databinding.BrandSubscriptionBinding
import com.dornero.accountmanagment.compose.AccountManagementFactory
import androidx.viewbinding.ViewBindings as ViewLookup

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornero.confirmation.ui.adapter.brandalert.BrandSubscriptionAdapter
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.schedulers.SchedulersProvider

import javax.inject.Inject

class BrandAlertFragment : CoreFragment() {

    /**
     * inject() assigns this field itself, and the viewModels factory lambda reads it, so it must
     * be set before viewModelDelegate.value is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<BrandAlertViewModel>

    @Inject
    lateinit var coroutinesDispatcher: SchedulersProvider.CoroutineDispatchers

    @Inject
    lateinit var dataSource: AccountManagementFactory


    private lateinit var binding: BrandSubscriptionBinding

    /**
     * The ViewModel is created on the first read of value and then kept in the fragment's
     * ViewModelStore across configuration changes.
     */
    private val viewModelDelegate = viewModels<BrandAlertViewModel> {
        viewModelFactory
    }

    /**
     * Null when the host activity does not implement LoadingListener; the first read needs an
     * attached activity, because requireActivity throws otherwise.
     */
    private val listener: LoadingListener? by lazy {
        requireActivity() as? LoadingListener
    }

    /**
     * First read in onViewCreated, so coroutinesDispatcher must already be assigned; the default
     * dispatcher is handed to the adapter wrapped as an Executor.
     */
    private val adapter by lazy {
        BrandSubscriptionAdapter(
            coroutinesDispatcher.defaultDispatcher().asExecutor(),
            SubscribeBinder(this)
        )
    }

    override fun inject() {
        val vpFoundation = ComponentProvider.get()
        val apiModule = BrandAlertApiModule(vpFoundation)
        val retrofitModule = BrandAlertRetrofitModule(apiModule)
        val serviceModule = BrandAlertServiceModule(retrofitModule)
        val repositoryModule = BrandAlertRepositoryModule(serviceModule)
        val caseModule = BrandAlertUseCaseModule(vpFoundation)
        val viewModelModule = BrandAlertViewModelFactory(repositoryModule, caseModule)
        translationTool = vpFoundation.getTranslationTool()
        viewModelFactory = ViewModelFactoryProvider(viewModelModule)
        coroutinesDispatcher = vpFoundation.getCoroutineDispatchers()
        dataSource = AccountManagementFactory(
            vpFoundation.getTranslationTool(),
            vpFoundation.getStyleProvider(),
            vpFoundation.getLinkRouter()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false the view is returned unattached, and the fragment manager adds
        // it to the container.
        val view = inflater.inflate(LayoutIds.fragment_brand_subscription, container, false)
        // An absent view gives null, which the check below turns into an exception; a view of the
        // wrong type makes the cast throw ClassCastException instead.
        val brandList = ViewLookup.findChildViewById<View>(view, ViewIds.brand_list) as RecyclerView?
        val textViewSubtitle = ViewLookup.findChildViewById<View>(view, ViewIds.brand_subscription_subtitle) as KawaUiTextView?
        val textViewTitle = ViewLookup.findChildViewById<View>(view, ViewIds.brand_subscription_title) as KawaUiTextView?

        if (brandList == null || textViewSubtitle == null || textViewTitle == null) {
            // When several views are absent, only the first one is reported, checked in the order
            // list, subtitle, title.
            val missingId = when {
                brandList == null -> ViewIds.brand_list
                textViewSubtitle == null -> ViewIds.brand_subscription_subtitle
                textViewTitle == null -> ViewIds.brand_subscription_title
                else -> error("No view is missing")
            }
            // getResourceName returns the full package:type/entry name, so the message identifies
            // the view exactly.
            val missingResourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingResourceName")
        }

        // The root cast requires the layout's root element to be a ConstraintLayout.
        binding = BrandSubscriptionBinding(
            view as ConstraintLayout,
            brandList,
            textViewSubtitle,
            textViewTitle
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolves the title string through the translation mechanism and hands it to
        // BrandAlertTitleCallback, which holds this fragment.
        translate(StringIds.checkout_checkout_brand_alert_title, BrandAlertTitleCallback(this))

        binding.brandList.adapter = adapter

        binding.brandList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val spacingInPixel = 16.dpToPx() // Spacing size in dp
        binding.brandList.addItemDecoration(ItemSpacingDecoration(spacingInPixel))

        // Tying the observer to viewLifecycleOwner detaches it when the view is destroyed, so
        // state updates do not reach a destroyed binding.
        viewModelDelegate.value.state.observe(viewLifecycleOwner, BrandAlertStateObserver(this))

        // Null when there are no arguments or no list under KEY_BRAND_LIST. API 34 and above use
        // the type-safe getter, and older versions use the untyped one.
        val category = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelableArrayList(KEY_BRAND_LIST, BrandAlertItem::class.java)
            } else {
                it.getParcelableArrayList<BrandAlertItem>(KEY_BRAND_LIST)
            }?.toList()
        }
        val viewModel = viewModelDelegate.value
        val mutableState = viewModel.mutableState
        // A null or an empty list both lead to SubscriptionNotAvailable. Otherwise the items are
        // stored on the view model, Loading is published, and BrandAlertLoadBlock runs in the view
        // model's coroutine scope.
        if (!category.isNullOrEmpty()) {
            viewModel.brandList.addAll(category)
            mutableState.value = BrandAlertViewState.Loading
            viewModel.coroutineScope.launch(block = BrandAlertLoadBlock(viewModel, category, null))
        } else {
            mutableState.value = BrandAlertViewState.SubscriptionNotAvailable
        }
    }

    /**
     * A host activity can implement this to show or hide a loading indicator; listener picks it up
     * by casting the activity.
     */
    interface LoadingListener {
        fun showLoading(): Unit
        fun hideLoading(): Unit
    }

    companion object {
        /**
         * A caller must store an ArrayList of parcelable BrandAlertItem under this key for any
         * brands to load.
         */
        private const val KEY_BRAND_LIST = "BRAND_LIST"
    }
}
