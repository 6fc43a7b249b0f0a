/*
 * Shows the return methods a user can choose from and passes each choice on to a fragment-scoped
 * view model. The methods arrive as a Gson JSON array in the arguments and are decoded once into
 * the view model. onCreate must inject dependencies before creating the view models, because both
 * factories are injected. Adapter callbacks become actions on the view model. Its events either
 * open an address screen, whose result comes back as an AddressSelected action, or store the
 * chosen method in the activity-scoped view model and finish the flow.
 */
package com.dornero.features.returns.returnsrevamp.ui.returntypeselection.fragment

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.dornero.address.common.AddressResult
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.FragmentReturnTypeSelectionBinding
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityViewAction
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.common.mapper.ReturnMethodPresentationTypeAdapter
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnsHeaderModel
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnMethodItem
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnTypeSelectionAction
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnTypeSelectionEvent
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnTypeSelectionItemsState
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.TimeSlotPresentation
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.viewmodel.ReturnTypeSelectionViewModel
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import com.dornero.features.returns.returnsrevamp.ui.common.util.ReturnsDividerItemDecoration
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.adapter.HomePickupOptionNoAddressListener
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.adapter.HomePickupOptionWithAddressListener
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.adapter.ReturnTypeSelectionAdapter
import com.dornero.features.returns.returnsrevamp.ui.returntypeselection.adapter.ReturnTypeSelectionListener
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.RecyclerViewListener
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.ToolbarCollapseMode
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingParams
import com.dornero.router.vpcore.external.ExternalActivityLink as ExternalLinkParams
import com.dornero.router.vpcore.external.ExternalDestination.Browser as ExternalUriParams
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.activityScopedViewModel
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.fragmentViewModel
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

/**
 * Implements all three adapter listener interfaces, so one instance is handed to the adapter for
 * each role.
 */
class ReturnTypeSelectionFragment :
    ReturnsBaseFragment<FragmentReturnTypeSelectionBinding>(),
    ReturnTypeSelectionListener,
    HomePickupOptionWithAddressListener,
    HomePickupOptionNoAddressListener {

    /**
     * Used only by openExternalLink to build the browser intent.
     */
    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ReturnTypeSelectionViewModel>

    @Inject
    lateinit var activityViewModelFactory: ProviderViewModelFactory<ActivityViewModel>

    @Inject
    lateinit var addressIntentBuilder: AddressIntentBuilder

    @Inject
    lateinit var returnMethodPresentationTypeAdapter: ReturnMethodPresentationTypeAdapter

    // Built with its own adapter instance so it also works before injection (see newInstance)
    private val gsonLazy = kotlin.lazy {
        GsonBuilder()
            .registerTypeAdapter(
                ReturnMethodPresentation::class.java,
                ReturnMethodPresentationTypeAdapter()
            )
            .create()
    }

    /**
     * Created on first access, which is the first decode in onCreate or the encode in
     * attachAvailableReturnMethods; each fragment instance builds its own Gson.
     */
    private val gson by gsonLazy

    /**
     * Supplies the generated binding's inflate function for the base class to call.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentReturnTypeSelectionBinding
        get() = FragmentReturnTypeSelectionBinding::inflate

    private lateinit var viewModel: ReturnTypeSelectionViewModel
    private lateinit var activityViewModel: ActivityViewModel

    override val screenName get() = "ReturnTypeSelectionFragment"

    /**
     * Stays null unless setRecyclerViewListener is called; it is read only in onViewCreated, so a
     * listener set after the view exists is not attached until the view is recreated.
     */
    private var recyclerViewListener: RecyclerViewListener? = null

    /**
     * Needs an attached context because requireContext throws otherwise.
     */
    override fun getHeaderModel(): ReturnsHeaderModel {
        return ReturnsHeaderModel(
            title = ResourceProvider.getString(
                R.string.checkout_returns_shipping_title,
                requireContext()
            )
        )
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed; both address flows share this launcher and its single result handler.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::handleActivityResult
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before initViewModels; otherwise reading the lateinit factories throws
        // UninitializedPropertyAccessException.
        injectDependencies()
        initViewModels()
        // The methods are loaded only into a view model that has none yet. After a configuration
        // change the retained view model already holds them; after the process was killed the
        // restored screen has a new, empty one, loaded from the unchanged arguments.
        if (viewModel.items.value == null) {
            viewModel.dispatch(ReturnTypeSelectionAction.ReturnMethodsLoaded(getAvailableReturnMethods()))
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Created with the fragment, not the view, so the same adapter is reattached after each view
     * recreation and refilled by the items observer.
     */
    private val adapter = ReturnTypeSelectionAdapter(this, this, this)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When a listener is present it collapses the toolbar completely as this list scrolls.
        recyclerViewListener?.let { listener ->
            listener.attachRecyclerView(
                binding.recyclerView,
                ToolbarCollapseMode.COMPLETE
            )
        }
        with(binding.recyclerView) {
            adapter = this@ReturnTypeSelectionFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ReturnsDividerItemDecoration(context, R.drawable.divider))
        }
        binding.toolbar.setScrollView(binding.recyclerView)
        // Only forwards the click; what the action does is decided by the view model.
        binding.toolbar.setOnActionOneButtonClickedListener {
            viewModel.dispatch(ReturnTypeSelectionAction.ActionOneClicked)
        }
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and registered again on the next onViewCreated; LiveData then re-delivers its
        // latest value, which refills the list after a rotation.
        observeItems()
        observeEvents()
        observeState()
        observeReturnFeeError()
        // Runs on every view creation; if the order data or its product list is null, an empty
        // list is sent instead.
        viewModel.dispatch(
            ReturnTypeSelectionAction.ProductsLoaded(
                products = activityViewModel.returnsFeatureManager.orderData.value?.productInfos?.toList()
                    ?: emptyList()
            )
        )
    }

    /**
     * The host activity must implement RevampReturnOrderComponentProvider; a missing or different
     * activity makes the cast throw.
     */
    private fun injectDependencies() {
        (activity as RevampReturnOrderComponentProvider).provideComponent()
            .fragmentComponent()
            .inject(this)
    }

    private fun initViewModels() {
        // The fragment view model belongs to this fragment, while activityViewModel is shared with
        // everything else scoped to the same activity.
        viewModel = fragmentViewModel(ReturnTypeSelectionViewModel::class.java, viewModelFactory)
        activityViewModel = requireActivity().activityScopedViewModel(ActivityViewModel::class.java, activityViewModelFactory)
    }

    private fun handleActivityResult(result: ActivityResult) {
        // A cancelled result, a missing intent or an intent without an extractable address is
        // ignored without any message.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { intent ->
                val address: AddressResult? = RouteBundles.extractAddress(intent)
                address?.let {
                    viewModel.dispatch(ReturnTypeSelectionAction.AddressSelected(it))
                }
            }
        }
    }

    private fun observeReturnFeeError() {
        // Each true emission opens a new dialog, and false shows nothing; the empty close handler
        // leaves dismissal to the dialog itself.
        viewModel.hasReturnFeeError.observe(viewLifecycleOwner) { hasErrorInReturnFee ->
            showReturnFeeErrorDialog(hasErrorInReturnFee)
        }
    }


    private fun showReturnFeeErrorDialog(hasError: Boolean) {
        if (hasError) {
            KawaUiDialogBuilder(requireContext())
                .setTitle(R.string.checkout_errors_return_fee_not_available_modal_title)
                .setMessage(R.string.checkout_errors_return_fee_not_available_modal_text)
                .setPositiveButton(R.string.checkout_common_close) { _, _ -> }
                .show()
        }
    }


    private fun observeItems() {
        viewModel.items.observe(viewLifecycleOwner) { state ->
            handleItemsState(state)
        }
    }

    private fun observeEvents() {
        viewModel.events.observe(viewLifecycleOwner) { event ->
            handleReturnTypeEvent(event)
        }
    }

    private fun observeState() {
        viewModel.viewState.observe(viewLifecycleOwner) { notification ->
            handleActivityState(notification)
        }
    }

    private fun handleActivityState(state: ViewState) {
        // Forwards every view state from this screen to the activity as a notification.
        activityViewModel.dispatch(ActivityViewAction.Notification(state))
    }


    private fun handleReturnTypeEvent(event: ReturnTypeSelectionEvent) {
        when (event) {
            is ReturnTypeSelectionEvent.AddAddress -> launchAddressCreation()
            is ReturnTypeSelectionEvent.ChangeAddress -> launchAddressSelection(requireActivity(), event.address)

            is ReturnTypeSelectionEvent.Continue -> {
                // The selected method is stored in the feature manager before ReturnFlowFinished
                // is dispatched.
                activityViewModel.returnsFeatureManager.setReturnMethod(viewModel.getSelectedReturnMethod())
                activityViewModel.dispatch(ActivityViewAction.ReturnFlowFinished)
            }
        }
    }

    private fun handleItemsState(state: ReturnTypeSelectionItemsState) {
        // Replaces the adapter's whole item list with the list from the new state.
        adapter.setItems(state.items)
    }

    private fun launchAddressCreation() {
        // Opens address creation in the post-sales setup with the current-location option enabled;
        // the new address comes back through activityResultLauncher.
        val params =
            AddressEditingParams(AddressConfigurationType.POST_SALES, showCurrentLocation = true)
        val intent = addressIntentBuilder.buildIntent(requireActivity(), params)
        activityResultLauncher.launch(intent)
    }

    private fun launchAddressSelection(activity: Activity, currentAddress: String) {
        // pickOnly is false and the current address is passed as the preselection; the chosen
        // address returns through the same launcher as address creation.
        val intent = addressIntentBuilder.buildAddressSelectionIntent(
            activity,
            AddressConfigurationType.POST_SALES,
            pickOnly = false,
            pickedAddress = currentAddress
        )
        activityResultLauncher.launch(intent)
    }


    /**
     * This and the following listener callbacks keep no state in the fragment and only turn the
     * user input into view model actions.
     */
    override fun onTimeSlotSelected(newTimeSlotPresentation: TimeSlotPresentation) {
        viewModel.dispatch(ReturnTypeSelectionAction.TimeSlotSelected(newTimeSlotPresentation))
    }

    override fun onChangeAddressClicked() {
        viewModel.dispatch(ReturnTypeSelectionAction.ChangeAddressClicked)
    }

    override fun onAddAddressClicked() {
        viewModel.dispatch(ReturnTypeSelectionAction.AddAddressClicked)
    }

    override fun onDeliveryDateSelected(newDeliveryDate: String) {
        viewModel.dispatch(ReturnTypeSelectionAction.DeliveryDateSelected(newDeliveryDate))
    }


    override fun openExternalLink(link: String) {
        // Uri.parse does not validate the string, so whatever link the adapter passes is handed on
        // to the router as a browser destination.
        val uri = Uri.parse(link)
        val uriParams = ExternalUriParams(uri)
        val externalLinkParams = ExternalLinkParams(uriParams)
        startActivity(router.createIntent(requireContext(), externalLinkParams))
    }

    /**
     * Has an effect only if called before onViewCreated, which is the only place the listener is
     * attached.
     */
    fun setRecyclerViewListener(recyclerViewListener: RecyclerViewListener) {
        this.recyclerViewListener = recyclerViewListener
    }

    private fun getAvailableReturnMethods(): List<ReturnMethodPresentation> {
        // Decodes the JSON array written by attachAvailableReturnMethods under the same key. The
        // array class token avoids Gson's erased generic list type, and list order follows the
        // array, so two encoded methods come back as a two-element list in the same order.
        return gson.fromJson(
            arguments?.getString(EXTRA_AVAILABLE_RETURN_METHODS),
            Array<ReturnMethodPresentation>::class.java
        ).toList()
    }

    override fun onReturnMethodSelected(item: ReturnMethodItem) {
        viewModel.dispatch(ReturnTypeSelectionAction.ReturnMethodSelected(item))
    }

    companion object {
        /**
         * The single key shared by the writer in attachAvailableReturnMethods and the reader in
         * getAvailableReturnMethods.
         */
        private const val EXTRA_AVAILABLE_RETURN_METHODS = "EXTRA_AVAILABLE_RETURN_METHODS"

        /**
         * Creates the fragment with its arguments already set, so the methods survive process
         * death with the saved arguments.
         */
        fun newInstance(availableReturnMethods: List<ReturnMethodPresentation>) =
            ReturnTypeSelectionFragment().attachAvailableReturnMethods(availableReturnMethods)

        /**
         * Declared inside the companion, so it can read the receiver's private gson. It replaces
         * any existing arguments with a new Bundle holding only this key.
         */
        fun ReturnTypeSelectionFragment.attachAvailableReturnMethods(
            availableReturnMethods: List<ReturnMethodPresentation>
        ) = apply {
            arguments = Bundle().apply {
                putString(
                    EXTRA_AVAILABLE_RETURN_METHODS,
                    gson.toJson(availableReturnMethods.toTypedArray())
                )
            }
        }
    }
}
