/*
 * The fragment reads its first term from its arguments and searches at once. Each search drops any
 * request still running, then either lists the stored history or zips the search call with the
 * sales list into one result. Results and messages go through show, which sets the message and
 * swaps the list's adapter together. A brand or history row puts its term back into search; a sale
 * goes through the router.
 */
package com.garrinia.features.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.features.search.data.SearchHistory
import com.garrinia.features.search.link.SearchLinkAdapter
import com.garrinia.features.search.link.SearchResultMapper
import com.garrinia.features.search.sales.OperationSearchViewHolder
import com.garrinia.ws.model.Operation
import com.garrinia.ws.service.OperationService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The search, written here over the tree's search parts: a term shows the sales that match it (current, then
 * upcoming, or today's sales when none does) and the matching brands; without a term, the recent searches
 * ([SearchHistory]). A sale opens through its deep link; a brand or a recent search is searched.
 */
class SearchFragment : Fragment(R.layout.fragment_search),
    OperationSearchViewHolder.OperationViewHolderListener, SearchLinkAdapter.OnLinkClickListener {

    private val component = ApplicationComponentHolder.component
    private val operationService: OperationService = component.getRetrofit().create(OperationService::class.java)
    /**
     * Holds the one request in flight; clearing it in search and onDestroyView drops a late result
     * instead of letting it reach the views.
     */
    private val disposables = CompositeDisposable()
    private lateinit var input: EditText
    private lateinit var message: TextView
    private lateinit var results: RecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        input = view.findViewById(R.id.search_input)
        message = view.findViewById(R.id.search_message)
        results = view.findViewById(R.id.search_results)
        results.layoutManager = LinearLayoutManager(requireContext())
        // Returns true only for the search action, which consumes it; other actions keep their
        // default handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(input.text.toString()) }
        }
        // A null value gives an empty term, which shows the history instead of searching.
        val term = requireArguments().getString(ARG_TERM).orEmpty()
        input.setText(term)
        search(term)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun search(term: String) {
        // Disposing first means an earlier, slower search cannot overwrite the newer one's
        // results.
        disposables.clear()
        if (term.isBlank()) {
            val history = SearchHistory.getHistory().orEmpty().map { SearchLinkAdapter.Item(it, false) }
            // With no history the message is hidden and the list gets an empty adapter.
            show(if (history.isEmpty()) null else getString(R.string.search_recent), SearchLinkAdapter(history, this))
            return
        }
        // Stored before the request, so the term joins the history even if the request fails.
        SearchHistory.addSearchTerm(term)
        val siteId = component.localeManager.getSiteId()
        val titles = android.util.SparseArray<String>().apply {
            put(SearchResultAdapter.TYPE_CURRENT, getString(R.string.search_current_sales))
            put(SearchResultAdapter.TYPE_UPCOMING, getString(R.string.search_upcoming_sales))
        }
        val headers = mapOf(
            SearchResultAdapter.TYPE_ONLY_TODAY to getString(R.string.search_no_result_today),
            SearchResultAdapter.TYPE_BRANDS to getString(R.string.search_brands)
        )
        // The zip emits only once both calls succeed; if either fails, the error branch runs and
        // neither result is shown.
        disposables.add(
            Single.zip(
                operationService.search(term, siteId),
                operationService.getOperations(siteId, null, component.localeManager.getCountryId())
            ) { result, sales -> SearchResultMapper().mapSearchResult(result.search, titles) to sales.operations.orEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (rows, sales) ->
                    val empty = if (rows.isEmpty()) getString(R.string.search_no_result) else null
                    // With no matching rows the no-result message shows while the adapter still
                    // gets the day's sales.
                    show(empty, SearchResultAdapter(rows, sales, headers, this, this))
                }, { error ->
                    Timber.e(error)
                    // A null adapter clears any earlier results under the error message.
                    show(getString(R.string.search_error), null)
                })
        )
    }

    private fun show(text: String?, adapter: RecyclerView.Adapter<*>?) {
        message.text = text
        message.visibility = if (text == null) View.GONE else View.VISIBLE
        results.adapter = adapter
    }

    override fun onOperationClicked(operation: Operation) {
        val deepLink = component.deepLinkScheme.createOperationDeepLink(operation.id)
        try {
            component.router.navigate(requireActivity(), deepLink)
        } catch (e: NoDeepLinkMapperException) {
            Timber.e(e)
        }
    }

    override fun onOperationTracked(operation: Operation, params: Map<String, Any>) {
        Timber.d("search: %s on sale %d", params, operation.id)
    }

    override fun onLinkClicked(title: String) {
        // The input is set first, so the field shows the term whose results follow.
        input.setText(title)
        search(title)
    }

    companion object {
        private const val ARG_TERM = "search_term"

        fun newInstance(term: String) = SearchFragment().apply { arguments = bundleOf(ARG_TERM to term) }
    }
}
