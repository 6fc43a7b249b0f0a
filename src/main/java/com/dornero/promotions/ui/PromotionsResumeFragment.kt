/*
 * Shows a promotions summary inside a parent fragment, which must be both a CocoPage and a
 * PromotionResumeViewContainer, and shares its ViewModel with that parent. inject() builds the
 * ViewModel factory, popover handler and link router by hand from the app component, so it must
 * run before the lazy adapter or the ViewModel is first read. onViewCreated attaches the adapter
 * and observes view states, which hide the root or show it with a filtered promotion list and a
 * popover request. It then wires the edit button and separators from the argument parameters and
 * registers an activity-level result listener for promotion updates.
 */
package com.dornero.promotions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dornero.orderpipe.abstraction.view.CocoPage
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.abstraction.view.PromotionResumeViewContainer
import com.dornero.promotion.ui.PromotionPopoverHandler
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import summarydependencies.CartStateProvider
import summarydependencies.CommonServicesProvider as DispatcherProvider
import summarydependencies.PromotionServiceProvider as RetrofitProvider
import com.dornero.promotions.databinding.PromotionsResumeBinding
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.app.injection.linkRouter
import com.garrinia.app.injection.popoverManager
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import kotlinx.coroutines.launch
import com.dornero.promotions.presentation.resume.PromotionsMapperProvider
import popover.PromotionPopoverHandlerImpl
import popover.PromotionPopoverMapper
import promotionsresume.PromotionsAdapter
import promotionsresume.PromotionsResumeClickListener
import promotionsresume.PromotionsResumeParameters
import promotionsresume.SeparatorPosition
import promotionsresume.UpdatePromotionsResultListener
import com.dornero.promotions.presentation.resume.PromotionsRepositoryProvider
import com.dornero.promotions.presentation.resume.PromotionsServiceProvider
import com.dornero.promotions.presentation.resume.PromotionsUseCaseProvider
import com.dornero.promotions.presentation.resume.PromotionsResumeViewModel
import com.dornero.promotions.presentation.resume.PromotionsResumeViewModelProvider
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import viewutils.ViewUtils
import javax.inject.Inject

class PromotionsResumeFragment : ViewBindingFragment<PromotionsResumeBinding>() {

    /**
     * All three lateinit fields are assigned by hand in inject(); reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<PromotionsResumeViewModel>

    @Inject
    lateinit var popoverHandler: PromotionPopoverHandler

    @Inject
    lateinit var linkRouter: LinkRouter

    /**
     * The arguments must hold PromotionsResumeParameters under AddressResultHelper.PARAMETER_KEY.
     * Otherwise the first read throws a NullPointerException through the !!.
     */
    private val parameters: PromotionsResumeParameters by lazy {
        // A null arguments bundle also ends at the !!, because the let is skipped and the chain
        // yields null.
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, PromotionsResumeParameters::class.java)
        }!!
    }

    /**
     * The cast runs on first access, so a parent of another type throws ClassCastException then,
     * not when the fragment is attached.
     */
    private val cocoPage: CocoPage by lazy {
        // assume parent must always be a CocoPage
        requireParentFragment() as CocoPage
    }

    private val viewContainer: PromotionResumeViewContainer by lazy {
        // assume parent must always be a PromotionResumeViewContainer
        requireParentFragment() as PromotionResumeViewContainer
    }

    // The ViewModel is shared with the parent fragment
    private val viewModel: PromotionsResumeViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Lazy so that translationTool, assigned in inject(), is read only when the adapter is first
     * needed in onViewCreated; the listener gets this fragment to call back into.
     */
    private val promotionsAdapter: PromotionsAdapter by lazy {
        PromotionsAdapter(translationTool, PromotionsResumeAdapterListener(this))
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> PromotionsResumeBinding =
        PromotionsResumeBinding::inflate

    /**
     * The factory chains cart state, a use case over a repository built from a
     * RetrofitProvider-backed service plus a mapper, and a dispatcher provider, all drawn from the
     * same app component.
     */
    override fun inject() {
        val appComponent = ComponentProvider.get()
        viewModelFactory = ViewModelFactoryProvider(
            PromotionsResumeViewModelProvider(
                CartStateProvider(appComponent),
                PromotionsUseCaseProvider(
                    PromotionsRepositoryProvider(
                        PromotionsServiceProvider(RetrofitProvider(appComponent)),
                        PromotionsMapperProvider()
                    )
                ),
                DispatcherProvider(appComponent)
            )
        )
        translationTool = appComponent.translationTool
        val promotionPopoverHandlerImpl = PromotionPopoverHandlerImpl(
            PromotionPopoverMapper(),
            appComponent.popoverManager()
        )
        // The concrete handler observes the fragment's own lifecycle, not the view's, and is
        // stored in the interface-typed field only after registration.
        lifecycle.addObserver(promotionPopoverHandlerImpl)
        popoverHandler = promotionPopoverHandlerImpl
        linkRouter = appComponent.linkRouter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing, so the first submitList already targets the
        // bound list.
        binding.promotionsList.adapter = promotionsAdapter
        // Empty and Hidden both hide the whole root; only Loading and PromotionData show it and
        // ask the popover handler to run.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                is PromotionsResumeViewState.Empty -> {
                    ViewUtils.hide(binding.root)
                }

                is PromotionsResumeViewState.Loading -> {
                    lifecycleScope.launch {
                        // isVisible is checked when the coroutine runs, not when the state
                        // arrives, so the top separator is forced on only if the fragment is shown
                        // at that moment.
                        if (isVisible) {
                            binding.topSeparator.visibility = View.VISIBLE
                            binding.bottomSeparator.visibility = View.GONE
                        }
                    }
                    ViewUtils.show(binding.root)
                    // Loading passes an empty list, so the handler has no promotions to check;
                    // string ids are resolved through the fragment's getString.
                    val promotions = emptyList<Promotion>()
                    lifecycleScope.launch {
                        popoverHandler.showPopover(
                            promotions,
                            requireView(),
                            requireContext()
                        ) { id: Int ->
                            getString(id)
                        }
                    }
                }

                is PromotionsResumeViewState.PromotionData -> {
                    // This branch matches both OnlyPromotion and PromoCodeAndPromotion, which
                    // implement PromotionData next to the state interface; both separators are
                    // hidden here whatever the parameters set.
                    lifecycleScope.launch {
                        binding.topSeparator.visibility = View.GONE
                        binding.bottomSeparator.visibility = View.GONE
                    }
                    // Only promotions that are SELECTED, ALWAYS_SELECTED or have a
                    // nearApplicability are listed: of a SELECTED one, an ALWAYS_SELECTED one and
                    // one with neither status and a null nearApplicability, two reach the adapter.
                    promotionsAdapter.submitList(viewState.promotions.filter {
                        (it.status == Promotion.PromotionStatus.SELECTED
                            || it.status == Promotion.PromotionStatus.ALWAYS_SELECTED
                            || it.nearApplicability != null)
                    })
                    ViewUtils.show(binding.root)
                    // The popover handler receives the unfiltered list, unlike the adapter.
                    val promotions = viewState.promotions
                    lifecycleScope.launch {
                        popoverHandler.showPopover(
                            promotions,
                            requireView(),
                            requireContext()
                        ) { id: Int ->
                            getString(id)
                        }
                    }
                }

                is PromotionsResumeViewState.Hidden -> {
                    ViewUtils.hide(binding.root)
                }

                else -> Unit
            }
        }
        // This is the first read of parameters, so bad arguments fail here.
        val cartNature = parameters.cartNature
        binding.edit.setOnClickListener(
            PromotionsResumeClickListener(
                this,
                cartNature
            )
        )

        // set the separators from parameters
        when (parameters.separatorPosition) {
            // These separator settings come from parameters once per view; later Loading and
            // PromotionData states overwrite them directly.
            SeparatorPosition.TOP            -> {
                ViewUtils.show(binding.topSeparator)
                ViewUtils.hide(binding.bottomSeparator)
            }

            SeparatorPosition.BOTTOM         -> {
                ViewUtils.hide(binding.topSeparator)
                ViewUtils.show(binding.bottomSeparator)
            }

            SeparatorPosition.TOP_AND_BOTTOM -> {
                ViewUtils.show(binding.topSeparator)
                ViewUtils.show(binding.bottomSeparator)
            }

            SeparatorPosition.NONE           -> {
                ViewUtils.hide(binding.topSeparator)
                ViewUtils.hide(binding.bottomSeparator)
            }

            else                             -> Unit
        }

        // Registered on the activity's fragment manager and bound to the view lifecycle, so
        // results sent under "UPDATE_PROMOTIONS" reach this fragment only while its view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "UPDATE_PROMOTIONS",
            viewLifecycleOwner,
            UpdatePromotionsResultListener(this)
        )
    }

    companion object {
        const val initialIndex = 0
    }
}
