/*
 * Lists the order's products so the member can choose what goes back, with a reason and a quantity
 * for each. The adapter reports each row's actions to this fragment through ItemsActionsListener,
 * and every change goes straight to the fragment's view model. The reason itself is picked in a
 * dialog built from the reasons held by the activity view model's feature manager. The view model
 * sends back the rows to show and any errors. After the continue button's submit, it also sends
 * the selection, which goes up to the activity view model.
 */
package com.dornero.features.returns.returnsrevamp.ui.productsselection.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returns.ui.databinding.FragmentRevampProductsSelectionBinding
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.ActivityViewModel
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ActivityViewAction
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnsHeaderModel
import com.dornero.features.returns.returnsrevamp.presentation.productsselection.viewmodel.ProductsSelectionViewModel
import com.dornero.features.returns.returnsrevamp.ui.common.di.RevampReturnOrderComponentProvider
import com.dornero.features.returns.returnsrevamp.ui.common.fragment.ReturnsBaseFragment
import com.dornero.features.returns.returnsrevamp.ui.productsselection.adapter.ProductsAdapter
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainActivityViewModel
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainViewModel
import com.garrinia.utils.ResourceProvider

/**
 * The first step of the revamped return: the order's products, each picked with a reason (and a
 * quantity, and a comment where the reason asks for one).
 */
class ProductsSelectionFragment : ReturnsBaseFragment<FragmentRevampProductsSelectionBinding>(), ItemsActionsListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRevampProductsSelectionBinding
        get() = FragmentRevampProductsSelectionBinding::inflate

    /**
     * Set by inject(). onCreate obtains the view models from them, so they must be set before it
     * runs.
     */
    lateinit var viewModelFactory: ProviderViewModelFactory<ProductsSelectionViewModel>
    lateinit var activityViewModelFactory: ProviderViewModelFactory<ActivityViewModel>
    private lateinit var viewModel: ProductsSelectionViewModel
    private lateinit var activityViewModel: ActivityViewModel
    /**
     * Created with the fragment and kept across view recreations; onViewCreated reattaches it to
     * each new list. The fragment itself is the adapter's listener.
     */
    private val adapter = ProductsAdapter(this)

    /**
     * Needs a context, so it can only be built while the fragment is attached.
     */
    override fun getHeaderModel() = ReturnsHeaderModel(ResourceProvider.getString(R.string.returns_products_title, requireContext()))

    override fun inject() {
        (activity as RevampReturnOrderComponentProvider).provideComponent().fragmentComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel = requireActivity().obtainActivityViewModel(ActivityViewModel::class.java, activityViewModelFactory)
        viewModel = obtainViewModel(ProductsSelectionViewModel::class.java, viewModelFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.continueButton.setOnClickListener { viewModel.submit() }
        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.error.observe(viewLifecycleOwner) { activityViewModel.dispatch(ActivityViewAction.Notification(it)) }
        viewModel.selected.observe(viewLifecycleOwner) { activityViewModel.dispatch(ActivityViewAction.ProductsSelected(it)) }
    }

    /**
     * The dialog pre-checks the reason whose id equals reasonCode. indexOfFirst gives -1 for a
     * null or unknown code, and the dialog then shows none checked. With reasons of ids 4 and 7
     * and a reasonCode of 7, the second one is checked. Picking a reason sets it on the product
     * for the quantity the row passed.
     */
    override fun defineReturnReason(position: Int, productId: Long, quantity: Int, reasonCode: Int?, isModification: Boolean) {
        val reasons = activityViewModel.returnsFeatureManager.reasons
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.returns_reason_title)
            .setSingleChoiceItems(reasons.map { it.description }.toTypedArray(), reasons.indexOfFirst { it.id == reasonCode }) { dialog, which ->
                viewModel.setReason(productId, reasons[which], quantity)
                // Closes on the first pick, so choosing takes one tap and needs no confirm button.
                dialog.dismiss()
            }
            // A row ticked and left without a reason shows unticked again.
            .setOnCancelListener { adapter.notifyItemChanged(position) }
            .show()
    }

    /**
     * These row callbacks only forward to the view model, keyed by product id.
     */
    override fun deleteReturnReason(productId: Long) = viewModel.deleteReason(productId)

    override fun onMessageChanged(productId: Long, message: String) = viewModel.setMessage(productId, message)

    override fun onQuantityChanged(productId: Long, quantity: Int) = viewModel.setQuantity(productId, quantity)

    /**
     * Whether a product's quantity dropdown is open is kept in the view model: true on open, false
     * on close.
     */
    override fun onDropdownOpened(productId: Long) = viewModel.setQuantityOpen(productId, true)

    override fun onDropdownClosed(productId: Long) = viewModel.setQuantityOpen(productId, false)
}
