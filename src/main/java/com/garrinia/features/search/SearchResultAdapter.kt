/*
 * Turns the flat OperationSearch rows into header, sale and brand-link rows once, at construction,
 * and then only serves them to RecyclerView. Each row kind's layout id is also its view type, so
 * onCreateViewHolder picks the holder from the layout alone and onBindViewHolder fills it from the
 * row at the same position. Rows can be dropped, so the item count may be lower than the input
 * size.
 */
package com.garrinia.features.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.search.link.SearchLinkAdapter
import com.garrinia.features.search.link.SearchLinkViewHolder
import com.garrinia.features.search.sales.OperationSearchViewHolder
import com.garrinia.ws.model.Operation
import com.garrinia.ws.model.OperationSearch

/**
 * The rows SearchResultMapper gives, as the search shows them: section headers, the sales (found among
 * [sales] by id) and the brands, shown as links that search the brand.
 */
class SearchResultAdapter(
    rows: List<OperationSearch>,
    sales: List<Operation>,
    private val headerTitles: Map<Int, String>,
    private val operationListener: OperationSearchViewHolder.OperationViewHolderListener,
    private val linkListener: SearchLinkAdapter.OnLinkClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private sealed interface Row
    private class Header(val title: String) : Row
    private class Sale(val operation: Operation) : Row
    private class Link(val item: SearchLinkAdapter.Item) : Row

    private val salesById = sales.associateBy { it.id }

    /**
     * Branch order matters. Consider brand rows ["A", "B", footer]: they give link A with small
     * padding and link B with large padding, because only B is followed by the footer. The footer
     * itself yields no row.
     */
    private val rows: List<Row> = rows.mapIndexedNotNull { index, row ->
        when {
            row.type == TYPE_BRANDS && row.title != null ->
                Link(SearchLinkAdapter.Item(row.title, rows.getOrNull(index + 1)?.count == BRANDS_FOOTER))
            row.type == TYPE_BRANDS && row.count == BRANDS_FOOTER -> null
            // A sale whose id is missing from sales is dropped, not shown empty.
            row.id > 0 -> salesById[row.id]?.let { Sale(it) }
            // With a null title and count 5, this header reads " (5)".
            row.type == TYPE_CURRENT || row.type == TYPE_UPCOMING -> Header("${row.title.orEmpty()} (${row.count})")
            else -> Header(headerTitles[row.type].orEmpty())
        }
    }

    override fun getItemCount() = rows.size

    /**
     * Header rows are bound by casting itemView to TextView, so item_search_header's root view
     * must be a TextView.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is Header -> R.layout.item_search_header
        is Sale -> R.layout.item_operation_search
        is Link -> R.layout.item_search_link
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_operation_search -> OperationSearchViewHolder(view)
            R.layout.item_search_link -> SearchLinkViewHolder(view)
            else -> object : RecyclerView.ViewHolder(view) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is Header -> (holder.itemView as TextView).text = row.title
            is Sale -> (holder as OperationSearchViewHolder).bind(row.operation, operationListener)
            is Link -> (holder as SearchLinkViewHolder).bind(row.item, linkListener)
        }
    }

    companion object {
        /** The section types of SearchResultMapper. */
        const val TYPE_UPCOMING = 1
        const val TYPE_CURRENT = 2
        const val TYPE_BRANDS = 3
        /**
         * Like any type that is not upcoming or current, this takes its header text from
         * headerTitles, or an empty one when no title is given for it.
         */
        const val TYPE_ONLY_TODAY = 4
        /**
         * This count value marks a brand footer row. That row is never shown itself.
         */
        private const val BRANDS_FOOTER = -2
    }
}
