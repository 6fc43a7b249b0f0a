/*
 * Shows the arbitrage confirmation screen of the returns flow, without a toolbar, as a
 * ReturnsBaseFragment. It supplies the binding inflater, screen name and tracking info to that
 * base, and fills its view model factory through the host activity's component in inject. The view
 * model is scoped to the host activity, so it outlives this fragment. After the base onViewCreated
 * runs, the button gets its click listener and the title is requested through translate.
 */
package com.dornero.features.returns.returnsrevamp.ui.arbitrage

import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.ConfirmationArbitrageBinding
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.features.returns.returnsrevamp.ui.arbitrage.ConfirmationArbitrageClickListener
import com.dornero.features.returns.returnsrevamp.ui.arbitrage.ConfirmationArbitrageTitleCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import javax.inject.Inject
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel as ReturnsRevampViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.tracker.TrackingInfo

class ConfirmationArbitrageFragment : ReturnsBaseFragment<ConfirmationArbitrageBinding>() {
    /**
     * Must be set by inject() before viewModel is first read, because the delegate's factory
     * lambda reads it.
     */
    @Inject
    lateinit var activityViewModelFactory: ViewModelFactoryProvider<ReturnsRevampViewModel>

    /**
     * Resolved lazily on first access and scoped to the host activity.
     */
    private val viewModel by activityViewModels<ReturnsRevampViewModel> { activityViewModelFactory }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ConfirmationArbitrageBinding
        get() = ConfirmationArbitrageBindingInflater::inflate

    override val screenName: String
        get() = "ConfirmationArbitrageFragment"

    override val shouldShowToolbar: Boolean = false

    /**
     * Throws ClassCastException if the host activity does not implement
     * RevampReturnOrderComponentProvider.
     */
    override fun inject() {
        (activity as RevampReturnOrderComponentProvider).provideComponent()
            .fragmentComponent().injectConfirmationArbitrage(this)
    }

    /**
     * Computed on each read and reads viewModel, so it needs injection to have run first.
     */
    override val trackingInfo: TrackingInfo
        get() = TrackingInfo.Arbitrage(viewModel.trackingData)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding.button is the view found by myOrdersButton; the listener is given this fragment.
        binding.button.setOnClickListener(ConfirmationArbitrageClickListener(this))
        // The callback is given this fragment along with the title resource.
        translate(R.string.checkout_returns_arbitrage_title, ConfirmationArbitrageTitleCallback(this))
    }
}
