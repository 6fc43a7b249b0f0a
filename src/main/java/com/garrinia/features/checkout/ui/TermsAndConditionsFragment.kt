/*
 * Shows the opt-ins list and a terms button inside a parent fragment, and shares its view model
 * with that parent. inject() fills the lateinit fields by hand, and the lazy adapter needs them.
 * When the view is created, the fragment attaches the adapter, observes view state and error
 * events, and starts loadOptIns. It also listens for CHECK_STATE and SHOW_ERROR results on the
 * parent's fragment manager. The adapter callbacks flip the stored opt-in's checked flag, record
 * the choice in optInStates and post an UpdateView with the two argument flags.
 */
package com.garrinia.features.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dornero.orderpipe.domain.usecase.CommunicationViewModel
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.features.checkout.ui.view.adapter.optins.OptInsAdapter
import com.garrinia.features.operation.secure.SecuredWebViewActivity
import com.garrinia.app.injection.ApplicationComponent as OrderPipeComponent
import com.garrinia.features.checkout.databinding.FragmentOptInsBinding
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import listener.CheckStateListener
import listener.EventObserver
import listener.ShowErrorListener
import listener.TermsClickListener
import listener.ViewStateObserver
import mapper.ResponseMapper
import summarydependencies.CommonServicesProvider as ConfigModule
import summarydependencies.CartServiceProvider as OrderPipeApiModule
import optin.OptInItem
import com.garrinia.app.injection.ComponentProvider
import remote.OrderPipeRemoteSource
import repository.OrderRepository
import tracking.OrderPipeTrackingManager
import viewmodel.CheapestShippingTextLoader
import viewmodel.ShippingDiscountLoader
import javax.inject.Inject

class TermsAndConditionsFragment : ViewBindingFragment<FragmentOptInsBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<ShippingDiscountLoader>

    @Inject
    lateinit var coroutinesDispatcher: SchedulersProvider.CoroutineDispatchers

    @Inject
    lateinit var analyticsTracker: OrderPipeTrackingManager

    // The view model is shared with the parent fragment.
    internal val viewModel: ShippingDiscountLoader by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Read once, on first access. It is false when there are no arguments or the key is missing,
     * that is, unless the fragment was built through newInstance.
     */
    private val generalTermsEnabled: Boolean by lazy {
        arguments?.getBoolean(GENERAL_TERM) ?: false
    }

    private val updatePromptTermsEnabled: Boolean by lazy {
        arguments?.getBoolean(UPDATE_PROMPT_TERM) ?: false
    }

    /**
     * Built once per fragment instance and kept across view recreations. It reads
     * coroutinesDispatcher and translationTool, so it must not be touched before inject() has run.
     */
    internal val optInsAdapter: OptInsAdapter by lazy {
        OptInsAdapter(
            coroutinesDispatcher.defaultDispatcher().asExecutor(),
            OptInsCallbacks(),
            translationTool
        )
    }

    /**
     * An inner class, so the callbacks can reach the fragment's view model and flags. The two
     * change callbacks differ only in the checked value they write.
     */
    private inner class OptInsCallbacks : OptInsAdapter.OptInsListener {
        override fun onLinkClicked(url: String) {
            // requireActivity() throws IllegalStateException if the fragment is not attached.
            startActivity(SecuredWebViewActivity.createIntent(requireActivity(), url))
        }

        override fun onOptInChanged(optIn: OptInItem) {
            // Marks the stored opt-in as unchecked and publishes the updated list.
            val optIns = viewModel.optIns
            // The opt-in must already be in viewModel.optIns, or !! throws NullPointerException.
            // The matched element is changed in place, so the list posted below carries the
            // change.
            val storedOptIn = optIns.find { it.id == optIn.id }!!
            storedOptIn.isChecked = false
            storedOptIn.hasError = false
            // Keeps the choice by id next to the item flag. For example, unticking id "a" stores
            // false under "a".
            viewModel.optInStates[optIn.id] = false
            viewModel.mutableViewState.postValue(
                TermsAndConditionViewState.UpdateView(
                    optIns,
                    generalTermsEnabled,
                    updatePromptTermsEnabled
                )
            )
        }

        override fun onOptInDetailsClicked(optIn: OptInItem) {
            // Marks the stored opt-in as checked and publishes the updated list.
            val optIns = viewModel.optIns
            // Same lookup and NullPointerException rule as in onOptInChanged, but the choice is
            // recorded as true.
            val storedOptIn = optIns.find { it.id == optIn.id }!!
            storedOptIn.isChecked = true
            storedOptIn.hasError = false
            viewModel.optInStates[optIn.id] = true
            viewModel.mutableViewState.postValue(
                TermsAndConditionViewState.UpdateView(
                    optIns,
                    generalTermsEnabled,
                    updatePromptTermsEnabled
                )
            )
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentOptInsBinding =
        FragmentOptInsBinding::inflate

    /**
     * The remote source and a ResponseMapper feed OrderRepository, which backs
     * CommunicationViewModel. That, with the config module, builds the loader handed to the
     * factory.
     */
    override fun inject() {
        val orderPipeComponent: OrderPipeComponent = ComponentProvider.get()
        val cheapestViewModel = CheapestShippingTextLoader(
            CommunicationViewModel(
                OrderRepository(
                    OrderPipeRemoteSource(OrderPipeApiModule(orderPipeComponent)),
                    ResponseMapper()
                )
            ),
            ConfigModule(orderPipeComponent)
        )

        translationTool = orderPipeComponent.translationTool
        // viewModels asks this factory only when the parent's store holds no view model yet. If
        // one already exists, the loader built here goes unused.
        viewModelFactory = ViewModelFactoryProvider(cheapestViewModel)
        coroutinesDispatcher = orderPipeComponent.coroutineDispatchers
        analyticsTracker = OrderPipeTrackingManager(orderPipeComponent.mixPanelManager())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            termsAndConditionsButton.setOnClickListener(
                TermsClickListener(this@TermsAndConditionsFragment)
            )
            optInsList.adapter = optInsAdapter
        }

        // Observers are bound to viewLifecycleOwner and removed with the view, so a recreated view
        // does not get duplicate deliveries.
        viewModel.apply {
            viewState.observe(viewLifecycleOwner, ViewStateObserver(this@TermsAndConditionsFragment))
            errorEvents.observe(viewLifecycleOwner, EventObserver(this@TermsAndConditionsFragment))
            val showGeneralTerms = generalTermsEnabled
            val showUpdateGeneralTerms = updatePromptTermsEnabled
            // Loads the opt-ins in the view model's scope.
            coroutineScope.launch {
                // Runs in coroutineScope, not the view's lifecycle, so a load can outlive the
                // view, and every onViewCreated starts another load.
                loadOptIns(showGeneralTerms, showUpdateGeneralTerms)
            }
        }

        parentFragmentManager.apply {
            // Registered on the parent's manager, so results set there under these keys reach this
            // fragment. A new registration replaces the old one for the same key.
            setFragmentResultListener(CHECK_STATE, viewLifecycleOwner, CheckStateListener(this@TermsAndConditionsFragment))
            setFragmentResultListener(SHOW_ERROR, viewLifecycleOwner, ShowErrorListener(this@TermsAndConditionsFragment))
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter cancels its pending translations; onViewCreated attaches it again.
        binding.optInsList.adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val GENERAL_TERM = "GENERAL_TERM_AND_CONDITION_ENABLED"
        private const val UPDATE_PROMPT_TERM = "UPDATE_PROMPT_TERM_AND_CONDITION_ENABLED"
        /**
         * Public, so other pages can set results under these keys.
         */
        const val CHECK_STATE = "CHECK_STATE"
        const val SHOW_ERROR = "SHOW_ERROR"

        /** The answer to [CHECK_STATE], to the page that hosts the fragment: an [OptInsResult]. */
        const val OPT_INS_RESULT = "OPT_INS_RESULT"

        /**
         * For example, newInstance(true, false) makes generalTermsEnabled read true and
         * updatePromptTermsEnabled read false.
         */
        fun newInstance(generalTerms: Boolean, updatePromptTerms: Boolean) = TermsAndConditionsFragment().apply {
            arguments = Bundle().apply {
                putBoolean(GENERAL_TERM, generalTerms)
                putBoolean(UPDATE_PROMPT_TERM, updatePromptTerms)
            }
        }
    }
}
