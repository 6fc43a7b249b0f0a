/*
 * Shows the confirmation screen after a customer service message, with a header titled from a
 * string resource, a cross icon and no back button. In onCreate, dependencies come from the
 * hosting activity's component, and then the activity-scoped ActivityViewModel is fetched with the
 * injected factory. The close button later dispatches ActivityEvent.Reset to that shared view
 * model.
 */
package com.dornero.features.returns.returnsrevamp.ui.messagesent.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.FragmentRevampMessageSentBinding
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityEvent
import com.dornero.features.returns.returnsrevamp.presentation.common.model.HeaderModel
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainActivityViewModel
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

class MessageSentFragment : ReturnsBaseFragment<FragmentRevampMessageSentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRevampMessageSentBinding
        get() = FragmentRevampMessageSentBinding::inflate

    @Inject
    lateinit var activityViewModelFactory: ProviderViewModelFactory<ActivityViewModel>
    private lateinit var activityViewModel: ActivityViewModel

    override val initialState: ActivityEvent
        get() = ActivityEvent.Reset

    override val isBackButtonVisible: Boolean
        get() = false

    companion object Factory {
        /**
         * Takes no arguments, so the screen carries no per-instance state to restore.
         */
        fun createInstance(): MessageSentFragment {
            return MessageSentFragment()
        }
    }

    private fun initActivityViewModel() {
        // Scoped to the activity, so this is the instance other fragments of the same activity
        // share; activityViewModelFactory must already be injected.
        activityViewModel = requireActivity().obtainActivityViewModel(ActivityViewModel::class.java, activityViewModelFactory)
    }

    private fun injectDependencies() {
        // The hosting activity must implement RevampReturnOrderComponentProvider, otherwise this
        // cast throws ClassCastException.
        val component = (activity as RevampReturnOrderComponentProvider).provideComponent().fragmentComponent()
        component.inject(fragment = this@MessageSentFragment)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because initActivityViewModel reads the lateinit factory,
        // which throws UninitializedPropertyAccessException if it is unset.
        injectDependencies()
        initActivityViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
    }

    override fun getHeaderModel(): HeaderModel =
        HeaderModel(
            title = ResourceProvider.getString(R.string.checkout_returns_customer_service_message_title, requireContext()),
            icon = R.drawable.ic_cross
        )

    override fun getTrackingName(): String = "MessageSentFragment"

    fun onCloseClicked(v: View?) {
        // Sends the same Reset event used as initialState; the clicked view is not read.
        activityViewModel.dispatch(ActivityEvent.Reset)
    }
}
