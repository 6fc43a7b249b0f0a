/*
 * Shows one filter's options through SubFiltersViewModel, injected with the filter id taken from
 * its arguments. The adapter runs in flat mode through items. Validate sends the ids ticked in the
 * adapter, reset asks the view model to clear them, and a Reset state whose content is true pops
 * the screen.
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
import com.dornero.sales.catalog.filter.presentation.SubFiltersState
import com.dornero.sales.catalog.filter.presentation.SubFiltersViewModel
import com.dornero.sales.catalog.filter.ui.expandable.ExpandableFiltersAdapter
import com.garrinia.R
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory

/**
 * All the options of one filter; "see results" keeps the ones ticked and goes back.
 */
class SubFiltersFragment : Fragment() {

    lateinit var viewModelFactory: ProviderViewModelFactory<SubFiltersViewModel>

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[SubFiltersViewModel::class.java] }
    private val adapter = ExpandableFiltersAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id must be set through newInstance; a fragment built without it throws here.
        CatalogInjector.inject(this, requireArguments().getString(FILTER_ID)!!)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.filters_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // checkedIds reads adapter.items, so it holds the ticks made on screen since the last
        // Loaded state.
        view.findViewById<View>(R.id.filters_validate).setOnClickListener { viewModel.saveSelectedSubFilters(adapter.checkedIds()) }
        view.findViewById<View>(R.id.filters_reset).setOnClickListener { viewModel.resetSubFilters() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            view.findViewById<View>(R.id.filters_progress).visibility = if (state == SubFiltersState.Loading) View.VISIBLE else View.GONE
            // Only true pops the screen; false or null content leaves it open.
            when (state) {
                is SubFiltersState.Loaded -> adapter.items = state.items
                is SubFiltersState.Reset -> if (state.done.getContentIfNotHandled() == true) parentFragmentManager.popBackStack()
                else -> Unit
            }
        }
    }

    companion object {
        private const val FILTER_ID = "filterId"

        /**
         * Stores filterId in the arguments so onCreate can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(filterId: String) = SubFiltersFragment().apply { arguments = Bundle().apply { putString(FILTER_ID, filterId) } }
    }
}
