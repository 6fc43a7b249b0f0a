/*
 * Shows the return's summary after the demand is sent, and lets the member confirm, cancel or ask
 * for the return document. On a fresh creation, onCreate reads the products and the return method
 * from the activity view model's feature manager and hands them to this fragment's view model. The
 * view model then drives the screen through its state, alert, document and effect streams, which
 * onViewCreated observes. Alerts and effects are passed up to the activity view model. render
 * rebuilds the summary rows from each loaded state through rowText.
 */
package com.dornero.features.returns.returnsrevamp.ui.confirmation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionMethodPresentation
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.FragmentRevampConfirmationBinding
import com.dornero.features.returns.returnsrevamp.domain.model.TimeSlot
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityEvent
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityViewAction
import com.dornero.features.returns.returnsrevamp.presentation.common.model.HeaderModel
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampProduct
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.model.ConfirmationItem
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.state.ConfirmationAction
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.state.ConfirmationState
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.viewmodel.ConfirmationViewModel
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainActivityViewModel
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainViewModel

/**
 * The last step of the revamped return, once the demand is sent: what goes back, the label, the
 * amount to be refunded and the return method, with the return document to get.
 */
class ConfirmationFragment : ReturnsBaseFragment<FragmentRevampConfirmationBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRevampConfirmationBinding
        get() = FragmentRevampConfirmationBinding::inflate

    /**
     * Set by inject() through the activity's fragment component. Both factories must be in place
     * before onCreate obtains the view models from them.
     */
    internal lateinit var viewModelFactory: ProviderViewModelFactory<ConfirmationViewModel>
    lateinit var activityViewModelFactory: ProviderViewModelFactory<ActivityViewModel>
    /**
     * Scoped to this fragment. activityViewModel is obtained from the activity instead, so it is
     * shared with anything else that obtains it from the same activity.
     */
    private lateinit var viewModel: ConfirmationViewModel
    private lateinit var activityViewModel: ActivityViewModel

    override val initialState: ActivityEvent get() = ActivityEvent.Reset

    /**
     * No back arrow on this step; the header built just below carries a cross icon instead.
     */
    override val isBackButtonVisible: Boolean get() = false

    override fun getHeaderModel() = HeaderModel(getString(R.string.returns_confirmation_title), R.drawable.ic_cross)

    override fun inject() {
        (activity as RevampReturnOrderComponentProvider).provideComponent().fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel = requireActivity().obtainActivityViewModel(ActivityViewModel::class.java, activityViewModelFactory)
        viewModel = obtainViewModel(ConfirmationViewModel::class.java, viewModelFactory)
        // Only on a fresh creation: when the fragment is recreated from saved state, the products
        // are not sent to the view model again.
        if (savedInstanceState == null) {
            val manager = activityViewModel.returnsFeatureManager
            // With no order data the list is empty, which gives no product rows and a total of 0.
            val products = manager.orderData.value?.productInfos.orEmpty()
            // Each product's quantity is the one its return reason holds, or the product's own
            // quantity when it has no reason. The total multiplies that quantity by the price in
            // Double, then narrows it to Float. For example, a product priced 12.5 with quantity 3
            // and a reason for 2 shows as 2 items and adds 25.0 to the total. The label method is
            // always AUTOMATIC here.
            viewModel.onAction(
                ConfirmationAction.ProductsLoadedAction(
                    products.map { RevampProduct(it.name, it.reason?.quantity ?: it.quantity, it.reason?.label.orEmpty()) },
                    LabelAttributionMethodPresentation.AUTOMATIC,
                    products.sumOf { it.price.toDouble() * (it.reason?.quantity ?: it.quantity) }.toFloat(),
                    manager.returnMethod,
                )
            )
            viewModel.onAction(ConfirmationAction.ProductInfoAction(products, manager.returnMethod))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.greetingText.text = getString(R.string.returns_confirmation_greeting, viewModel.getMemberName())
        binding.confirmButton.setOnClickListener { viewModel.onAction(ConfirmationAction.ConfirmClickAction) }
        binding.cancelButton.setOnClickListener { viewModel.onAction(ConfirmationAction.CancelClickAction) }
        // Sends the view model its own current state back as a StateChangedAction; nothing is sent
        // while the state has no value yet.
        binding.documentButton.setOnClickListener {
            viewModel.state.value?.let { viewModel.onAction(ConfirmationAction.StateChangedAction(it)) }
        }
        viewModel.state.observe(viewLifecycleOwner, ::render)
        viewModel.alert.observe(viewLifecycleOwner) { activityViewModel.dispatch(ActivityViewAction.Notification(it)) }
        // Each document received overwrites the text with its file name and makes it visible;
        // nothing in this fragment hides it again.
        viewModel.returnDocument.observe(viewLifecycleOwner) {
            binding.documentText.text = getString(R.string.returns_document_ready, it.fileName)
            binding.documentText.visibility = View.VISIBLE
        }
        // Whatever value the effect carries, the activity view model is told to reset.
        viewModel.effect.observe(viewLifecycleOwner) { activityViewModel.dispatch(ActivityEvent.Reset) }
    }

    /**
     * Runs on every state. The progress bar follows LoadingState alone, and any state other than
     * LoadedState returns early, leaving the rows already shown in place. A LoadingState after a
     * LoadedState therefore shows the progress bar above the previous summary.
     */
    private fun render(state: ConfirmationState) {
        binding.progress.visibility = if (state is ConfirmationState.LoadingState) View.VISIBLE else View.GONE
        val items = (state as? ConfirmationState.LoadedState)?.confirmationItems ?: return
        // The rows are rebuilt from scratch on each loaded state, so a repeated state never stacks
        // duplicate rows.
        binding.rows.removeAllViews()
        items.mapNotNull(::rowText).forEach { text -> binding.rows.addView(TextView(requireContext()).apply { this.text = text }) }
        // Enabled only while some label attribution item is enabled; a loaded state without one
        // disables the button.
        binding.documentButton.isEnabled = items.any { it is ConfirmationItem.LabelAttributionItem && it.isEnabled }
    }

    /**
     * Maps a summary item to its row text, or to null for items that add no row. The label text is
     * the prepaid one only for AUTOMATIC. The pick-up's half-day reads afternoon only for
     * AFTERNOON, and morning for any other slot.
     */
    private fun rowText(item: ConfirmationItem): String? = when (item) {
        is ConfirmationItem.ProductItem -> getString(R.string.returns_confirmation_product, item.product.name, item.product.quantity, item.product.reasonLabel)
        is ConfirmationItem.LabelAttributionItem -> getString(
            if (item.labelAttributionMethodPresentation == LabelAttributionMethodPresentation.AUTOMATIC) R.string.returns_label_prepaid else R.string.returns_label_manual
        )
        is ConfirmationItem.TotalPrice -> getString(R.string.returns_refund_total, item.totalMoneyToRepay)
        is ConfirmationItem.HomePickupItem -> getString(
            R.string.returns_confirmation_home_pickup,
            item.homePickUpPresentation.address,
            getString(if (item.homePickUpPresentation.timeSlot == TimeSlot.AFTERNOON) R.string.returns_time_slot_afternoon else R.string.returns_time_slot_morning),
        )
        is ConfirmationItem.DropPointItem -> getString(R.string.returns_confirmation_drop_point)
        // Spacer and empty items give null, and mapNotNull in render drops them.
        ConfirmationItem.SpacerItem, ConfirmationItem.EmptyItem -> null
    }
}
