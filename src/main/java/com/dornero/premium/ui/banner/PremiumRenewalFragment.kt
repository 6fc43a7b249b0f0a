/*
 * Shows the loyalty renewal banner. It injects its dependencies on attach, builds its view model
 * on create, and inflates a widget frame with a content layout placed inside it. The router button
 * opens the loyalty flow and the subscribe button asks the view model to subscribe, both using the
 * placement that newInstance wrote into the arguments. Page states from the view model are copied
 * into the fragment's own LiveData, which it exposes as pageState.
 */
package com.dornero.premium.ui.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import com.dornero.premium.databinding.ContentBinding
import com.dornero.premium.databinding.WidgetBannerBinding
import com.dornero.premium.di.LoyaltyComponent
import com.dornero.premium.presentation.PremiumBannerViewModel
import com.dornero.premium.ui.PremiumPlacement
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import javax.inject.Inject

private const val LOYALTY_WIDGET_CONTEXT = "LOYALTY_WIDGET_CONTEXT"

internal class PremiumRenewalFragment : PremiumBannerFragment<PremiumBannerViewModel>() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PremiumBannerViewModel>

    private lateinit var widgetBinding: WidgetBannerBinding
    private lateinit var contentBinding: ContentBinding

    private val viewState = MutableLiveData<PremiumBannerState>()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and bannerRouter are set
        // before any later lifecycle step uses them.
        LoyaltyComponent.get().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs first so the base class stores the placement; the factory used here
        // must already be injected in onAttach.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PremiumBannerViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        widgetBinding = WidgetBannerBinding.inflate(inflater, container, false)
        // Inflated without being attached; setupViews later adds its root into the widget's
        // content container.
        contentBinding = ContentBinding.inflate(inflater, container, false)
        return widgetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun resolveContext(): PremiumPlacement {
        // requireNotNull throws if the fragment was not built through newInstance, because the
        // argument would then be missing.
        return requireNotNull(arguments?.getSerializable(LOYALTY_WIDGET_CONTEXT)) as PremiumPlacement
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle owner, so the observer is dropped when the view is destroyed
        // and re-added on the next onViewCreated.
        viewModel.pageState.observe(viewLifecycleOwner) {
            onViewStateChanged(it)
        }
    }

    private fun onViewStateChanged(state: PremiumBannerState) {
        viewState.value = state
    }

    private fun setupViews() {
        widgetBinding.contentContainer.addView(contentBinding.root)
        contentBinding.routerButton.setOnClickListener { onRouterClick(it) }
        contentBinding.subscribeButton.setOnClickListener { onSubscribeClick(it) }
    }

    private fun onRouterClick(view: View) {
        // requireParentFragment throws when this fragment is not hosted inside another fragment.
        bannerRouter.launchLoyaltyFlow(requireParentFragment(), loyaltySubscriptionContext)
    }

    private fun onSubscribeClick(view: View) {
        viewModel.subscribeToPremium(loyaltySubscriptionContext)
    }

    override val pageState: LiveData<PremiumBannerState>
        get() = viewState

    companion object {
        fun newInstance(loyaltySubscriptionContext: PremiumPlacement): PremiumRenewalFragment {
            return PremiumRenewalFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(LOYALTY_WIDGET_CONTEXT, loyaltySubscriptionContext)
                }
            }
        }
    }
}
