/*
 * Shows a premium banner for one placement, which is stored in the fragment's arguments and read
 * back by resolveContext. Injection in onAttach supplies the factory that onCreate uses to get the
 * view model. onCreateView inflates a widget binding and a content binding, and onViewCreated puts
 * the content inside the widget, wires both buttons and copies the view model's state into
 * pageState.
 */
package com.dornero.premium.ui.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.dornero.premium.databinding.ContentBannerBinding
import com.dornero.premium.databinding.WidgetBannerBinding
import com.dornero.premium.di.LoyaltyComponent
import com.dornero.premium.presentation.PremiumBannerViewModel
import com.dornero.premium.ui.PremiumPlacement
import javax.inject.Inject

/**
 * Fragment that shows the premium subscription banner.
 * <br/>It is a [PremiumBannerFragment] whose placement is passed through its arguments.
 */
class PremiumSubscriptionFragment : PremiumBannerFragment<PremiumBannerViewModel>() {

    companion object {

        /**
         * Stores the placement under the same key that resolveContext reads, so the placement
         * survives fragment recreation.
         */
        fun newInstance(loyaltySubscriptionContext: PremiumPlacement): PremiumSubscriptionFragment {

            val fragment = PremiumSubscriptionFragment()

            val bundle = Bundle().apply {
                putSerializable("LOYALTY_WIDGET_CONTEXT", loyaltySubscriptionContext)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set by LoyaltyComponent in onAttach, before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PremiumBannerViewModel>

    private lateinit var widgetBinding: WidgetBannerBinding

    private lateinit var contentBinding: ContentBannerBinding

    /**
     * Receives values only from observeState and is exposed read-only as pageState.
     */
    private val stateLiveData = MutableLiveData<PremiumBannerState>()

    override val pageState: LiveData<PremiumBannerState>
        get() = stateLiveData

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the factory is ready for any later lifecycle call.
        LoyaltyComponent.get().inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[PremiumBannerViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        widgetBinding = WidgetBannerBinding.inflate(inflater, container, false)
        // Inflated without a parent and nested into the widget's contentContainer by setupViews.
        contentBinding = ContentBannerBinding.inflate(inflater, container, false)
        return widgetBinding.root
    }

    /**
     * Throws if the arguments or the key are missing, as happens when the fragment is built
     * without newInstance.
     */
    override fun resolveContext(): PremiumPlacement =
        requireNotNull(arguments?.getSerializable("LOYALTY_WIDGET_CONTEXT")) as PremiumPlacement

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeState()
    }

    /**
     * Forwards the banner state of the view model to this fragment's state.
     */
    private fun observeState() {

        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and added again on the next onViewCreated.
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            stateLiveData.value = state
        }
    }

    private fun setupViews() {
        widgetBinding.contentContainer.addView(contentBinding.root)

        // Open premium page on details click.
        contentBinding.detailsButton.setOnClickListener {
            // The flow is started from the parent fragment, which therefore gets the result;
            // requireParentFragment throws if this fragment is not nested.
            bannerRouter.launchLoyaltyFlow(requireParentFragment(), loyaltySubscriptionContext)
        }
        // Starts the subscription on subscribe click.
        contentBinding.subscribeButton.setOnClickListener {
            viewModel.subscribeToPremium(loyaltySubscriptionContext)
        }
    }
}
