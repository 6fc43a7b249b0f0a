/*
 * Shows the confirmation screen shown after a special-items return request, without a toolbar, as
 * a ReturnsBaseFragment. It hands the base its inflater, screen name and tracking info. inject
 * fills the view model factory from the host activity's component. Once the base onViewCreated has
 * run, it wires the button and requests the title through translate.
 */
package com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment

import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.RequestSentBinding
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment.RequestSentClickListener
import com.dornero.features.returns.returnsrevamp.ui.bulkyreturns.fragment.RequestSentTitleCallback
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

class RequestSentFragment : ReturnsBaseFragment<RequestSentBinding>() {
    /**
     * Set by inject(); the viewModel delegate reads it on first access.
     */
    @Inject
    lateinit var activityViewModelFactory: ViewModelFactoryProvider<ReturnsRevampViewModel>

    private val viewModel by activityViewModels<ReturnsRevampViewModel> { activityViewModelFactory }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RequestSentBinding
        get() = RequestSentBindingInflater::inflate

    override val screenName: String
        get() = "RequestSentFragment"

    override val shouldShowToolbar: Boolean = false

    /**
     * The host activity must implement RevampReturnOrderComponentProvider, or this cast throws.
     */
    override fun inject() {
        (activity as RevampReturnOrderComponentProvider).provideComponent()
            .fragmentComponent().injectRequestSent(this)
    }

    /**
     * Always returns the same fixed value and needs no view model data.
     */
    override val trackingInfo: TrackingInfo?
        get() = TrackingInfo.RequestSent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is built around this fragment and attached to the button found by
        // myOrdersButton.
        binding.button.setOnClickListener(RequestSentClickListener(this))
        // Requests the special-items title string, handing the callback this fragment.
        translate(R.string.checkout_returns_special_items_request_title, RequestSentTitleCallback(this))
    }
}
