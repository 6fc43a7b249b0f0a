/*
 * Shows a sale's catalogue grid from CatalogViewModel's live data. Injection in onCreate fills the
 * three lateinit fields. onViewCreated builds the grid, wires the scroll, filter and sort
 * controls, and observes content, column count, filter status, summary and navigation. Paging
 * follows scrolling: nearing the end of the list calls loadNextPage. The sort dialog bypasses the
 * view model and writes to the injector's shared sort store.
 */
package com.dornero.catalog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornero.catalog.di.CatalogDependencies
import com.dornero.catalog.di.CatalogInjector
import com.dornero.catalog.presentation.CatalogViewModel
import com.dornero.catalog.presentation.helper.ColumnCountResolver
import com.dornero.catalog.presentation.mapper.ContentState
import com.dornero.catalog.presentation.mapper.FilterState
import com.dornero.catalog.presentation.mapper.FilterStatus
import com.dornero.catalog.ui.adapter.products.CatalogProductsAdapter
import com.dornero.flashsales.core.CartObserver
import com.dornero.flashsales.core.FlashSaleNavigation
import com.dornero.flashsales.core.FlashSalesAction
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.sales.catalog.filter.ui.FiltersFragment
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.requireLinkParameter
import com.garrinia.R
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.features.product.base.route.ProductRoute
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import timber.log.Timber

/**
 * A sale's catalogue ([CatalogParameter] as its link parameter): the product grid, loaded page
 * after page as it scrolls, with its sort and filters; a product opens the product route.
 */
class CatalogFragment : Fragment(), CatalogDependencies {

    /**
     * Read from the app component on every access and not stored.
     */
    override val translationTool get() = ComponentProvider.get().translationTool
    override val linkRouter get() = ComponentProvider.get().linkRouter


    /**
     * Set by CatalogInjector.inject in onCreate. Reading any of these earlier throws.
     */
    lateinit var cartObserver: CartObserver
    lateinit var viewModelFactory: ProviderViewModelFactory<CatalogViewModel>
    lateinit var helper: ColumnCountResolver

    /**
     * Lazy, so the factory is used only after injection. The first read happens in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[CatalogViewModel::class.java] }
    private lateinit var adapter: CatalogProductsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. requireLinkParameter reads the CatalogParameter
        // that newInstance puts in the arguments.
        CatalogInjector.inject(this, requireLinkParameter())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_catalog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, not the fragment's, so the cart observer follows the view
        // as it is created and destroyed.
        viewLifecycleOwner.lifecycle.addObserver(cartObserver.lifecycleObserver)
        adapter = CatalogProductsAdapter(viewModel::onProductDetailsRequested, viewModel::onInsertClicked)
        val list = view.findViewById<RecyclerView>(R.id.catalog_products)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Products take one span, and every other element takes the whole row. With a span
            // count of 4, a banner uses all 4 spans.
            override fun getSpanSize(position: Int) = if (adapter.isFullWidth(position)) layoutManager.spanCount else 1
        }
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll callback once the last visible position is within the
                // final two items, for example position 38 of 40. So loadNextPage can be called
                // many times for one page.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) viewModel.loadNextPage()
            }
        })
        view.findViewById<View>(R.id.catalog_filter_button).setOnClickListener { viewModel.openFilterPanel() }
        view.findViewById<View>(R.id.catalog_sort_button).setOnClickListener { showSorts() }

        // The resolver turns the emitted value into a ColumnCount and replaces the starting span
        // count of 2.
        viewModel.columnCount.observe(viewLifecycleOwner) { layoutManager.spanCount = helper.resolveColumnCount(it).count }
        viewModel.contentState.observe(viewLifecycleOwner) { show(view, it) }
        viewModel.filterStatus.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.catalog_filter_button).isEnabled = it == FilterStatus.ACTIVE
        }
        viewModel.filterSummary.observe(viewLifecycleOwner) {
            // Text is shown only for FilterState.Applied, and any other state clears it.
            view.findViewById<TextView>(R.id.catalog_filter_summary).text = (it as? FilterState.Applied)?.let { applied ->
                getString(R.string.catalog_filters_applied, applied.selectedFiltersCount, applied.productsCount)
            }
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let(::navigate) }
    }

    private fun show(view: View, state: ContentState) {
        val message = view.findViewById<TextView>(R.id.catalog_message)
        view.findViewById<View>(R.id.catalog_progress).visibility = if (state == ContentState.Loading) View.VISIBLE else View.GONE
        message.text = when (state) {
            ContentState.Empty -> getString(R.string.catalog_empty)
            is ContentState.Error -> getString(R.string.catalog_error)
            else -> null
        }
        // The message is visible only while a string was chosen for Empty or Error.
        message.visibility = if (message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The list comes from viewModel.products, not from the state, so every content state
        // resubmits whatever the view model holds.
        adapter.submitList(viewModel.products)
    }

    private fun showSorts() {
        val sorting = CatalogInjector.sortingUseCase
        // The dialog lists labels in the order of sorts, so the tapped index "which" picks that
        // sort's id. Failures in either call are only logged.
        sorting.sorts().subscribe({ sorts ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.catalog_sort_title)
                .setItems(sorts.map { it.label }.toTypedArray()) { _, which ->
                    sorting.selectSort(sorts[which].id).subscribe({}, Timber::e)
                }
                .show()
        }, Timber::e)
    }

    private fun navigate(navigation: FlashSaleNavigation) {
        // OpenProduct converts saleId and currentProductId with toInt(), which throws
        // NumberFormatException on a non-numeric id. ProductsCount swaps the filters screen into
        // this fragment's container and adds it to the back stack.
        when (navigation) {
            is FlashSalesAction.OpenProduct -> startActivity(
                ComponentProvider.get().getRouter().createIntent(
                    requireContext(),
                    ProductRoute(navigation.parameter.saleId.toInt(), navigation.parameter.currentProductId.toInt())
                )
            )
            is FlashSaleNavigation.ProductsCount -> parentFragmentManager.beginTransaction()
                .replace(id, FiltersFragment().apply { arguments = RouteBundles.toBundle(navigation.filtersParameter) })
                .addToBackStack(null)
                .commit()
            // Back finishes the whole host activity, not just this fragment.
            FlashSaleNavigation.Back -> requireActivity().finish()
            else -> Timber.d("Catalog navigation %s", navigation)
        }
    }

    companion object {
        /**
         * Puts the parameter in the arguments, where onCreate reads it back through
         * requireLinkParameter.
         */
        fun newInstance(parameter: CatalogParameter) = CatalogFragment().apply { arguments = RouteBundles.toBundle(parameter) }
    }
}
