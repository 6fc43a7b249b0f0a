/*
 * Holds a flat list of row items, makes a view holder for each from the item's view type, and
 * hands binding to the CatalogViewBinder. Product rows take their data from the item itself. The
 * pagination, cross-sell and insert rows instead read counts, themeId and promo held by the
 * adapter, which setItems and the two public fields supply.
 */
package com.garrinia.marketplace.catalog.products.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.databinding.MarketingInsertBinding
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.products.adapter.binder.CatalogViewBinder
import com.garrinia.marketplace.catalog.products.adapter.crosssell.CrossSellHeaderViewHolder
import com.garrinia.marketplace.catalog.repository.PromotionalItemInfo

/**
 * The marketplace catalogue's list: product cards, the marketing insert, cross-sell, reassurance and the
 * pagination row, each bound by [viewBinder].
 */
class ProductCatalogListAdapter(private val viewBinder: CatalogViewBinder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A row of the list: its stable id and view type. */
    interface ProductCatalogItem {
        fun getItemId(): Long
        fun getItemViewType(): Int
    }

    private var items: List<ProductCatalogItem> = emptyList()
    private var shownCount = 0
    private var totalCount = 0
    private var isLoadingMore = false
    var themeId: Int? = null
    var promo: PromotionalItemInfo? = null

    init {
        // Row ids come from the items themselves, so each item in one list needs a distinct id.
        // The pagination item reports 64.
        setHasStableIds(true)
    }

    /**
     * Replaces the whole list and triggers a full rebind. The three counts are passed on only to
     * the pagination row.
     */
    fun setItems(items: List<ProductCatalogItem>, shownCount: Int, totalCount: Int, isLoadingMore: Boolean) {
        this.items = items
        this.shownCount = shownCount
        this.totalCount = totalCount
        this.isLoadingMore = isLoadingMore
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].getItemId()

    override fun getItemViewType(position: Int): Int = items[position].getItemViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types 16, 32, 64 and 128 pick the cross-sell, reassurance, pagination and insert
        // layouts. Any other type becomes a product card.
        return when (viewType) {
            16 -> CrossSellHeaderViewHolder(inflater.inflate(R.layout.item_mkt_catalog_crosssell, parent, false))
            32 -> ReassuranceViewHolder(inflater.inflate(R.layout.item_mkt_catalog_reassurance, parent, false))
            64 -> PaginationViewHolder(inflater.inflate(R.layout.item_mkt_catalog_pagination, parent, false))
            128 -> InsertViewHolder(MarketingInsertBinding.inflate(inflater, parent, false))
            else -> ProductViewHolder(inflater.inflate(R.layout.item_mkt_catalog_product, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class. A product holder's item is cast to ProductItem, so product
        // view types must carry that item.
        when (holder) {
            is ProductViewHolder -> viewBinder.bindProduct(holder, items[position] as ProductViewHolder.ProductItem)
            is PaginationViewHolder -> viewBinder.bindPagination(holder, shownCount, totalCount, isLoadingMore)
            is CrossSellHeaderViewHolder -> viewBinder.bindCrossSell(holder, themeId)
            is ReassuranceViewHolder -> viewBinder.bindReassurance(holder)
            is InsertViewHolder -> viewBinder.bindInsert(holder, promo, false)
        }
    }
}
