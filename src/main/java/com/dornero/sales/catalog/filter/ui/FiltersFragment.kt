/*
 * Shows the filter list in an ExpandableFiltersAdapter driven by FiltersViewModel. Button taps and
 * show-more taps pass the adapter's current filters to the view model. The view model's state
 * LiveData then feeds rows back into the adapter or asks the fragment to navigate. Injection must
 * finish in onCreate before the lazy viewModel is first read in onViewCreated.
 */
package com.dornero.sales.catalog.filter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornero.catalog.di.CatalogInjector
import com.dornero.sales.catalog.filter.presentation.FilterNavigation
import com.dornero.sales.catalog.filter.presentation.FiltersState
import com.dornero.sales.catalog.filter.presentation.FiltersViewModel
import com.dornero.sales.catalog.filter.ui.expandable.ExpandableFiltersAdapter
import com.dornero.vpcore.route.requireLinkParameter
import com.garrinia.R
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory

/**
 * The catalogue's filters (FiltersParameter as its link parameter): each filter opens on its
 * options; "see results" keeps the selection and goes back to the catalogue, which reloads.
 */
class FiltersFragment : Fragment() {

    /**
     * Set by CatalogInjector.inject; reading it before onCreate fails as an uninitialized
     * lateinit.
     */
    lateinit var viewModelFactory: ProviderViewModelFactory<FiltersViewModel>

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[FiltersViewModel::class.java] }
    private val adapter = ExpandableFiltersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects first, using the link parameter, so viewModelFactory is set before any later
        // lifecycle step reads viewModel.
        CatalogInjector.inject(this, requireLinkParameter())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.filters_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Hands over adapter.filters, which carries the rows the user expanded and ticked, not the
        // list last received from the view model.
        adapter.onShowMore = { section -> viewModel.openSubFilters(section.id, adapter.filters) }
        view.findViewById<View>(R.id.filters_validate).setOnClickListener { viewModel.validate(adapter.filters) }
        view.findViewById<View>(R.id.filters_reset).setOnClickListener { viewModel.resetAllFilters() }
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again with a new view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            view.findViewById<View>(R.id.filters_progress).visibility = if (state == FiltersState.Loading) View.VISIBLE else View.GONE
            when (state) {
                is FiltersState.Loaded -> adapter.filters = state.filters
                is FiltersState.Navigate -> when (val navigation = state.navigation.getContentIfNotHandled()) {
                    is FilterNavigation.SubFilters -> parentFragmentManager.beginTransaction()
                        .replace(id, SubFiltersFragment.newInstance(navigation.filterId))
                        .addToBackStack(null)
                        .commit()
                    // A Reset navigation pops this screen off the back stack, returning to
                    // whatever was under it.
                    FilterNavigation.Reset -> parentFragmentManager.popBackStack()
                    null -> Unit
                }
                else -> Unit
            }
        }
    }
}
