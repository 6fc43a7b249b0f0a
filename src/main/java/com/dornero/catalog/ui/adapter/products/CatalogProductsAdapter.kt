/*
 * Binds catalogue elements into two layouts: products use the product card, and every other kind
 * uses one text row. ListAdapter diffs the lists, matching products by id. Taps go back through
 * the two callbacks given at construction.
 */
package com.dornero.catalog.ui.adapter.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.R
import com.garrinia.utils.PriceFormatter

/**
 * The catalogue grid: product cells, and full-width rows for banners, counts and alerts.
 */
class CatalogProductsAdapter(
    private val onProductClick: (CatalogElement.Product) -> Unit,
    private val onInsertClick: (CatalogElement.MarketingBanner) -> Unit
) : ListAdapter<CatalogElement, RecyclerView.ViewHolder>(Diff) {

    /**
     * One number format is made per adapter and reused for every price.
     */
    private val priceFormat = PriceFormatter.getNumberFormat(true)

    /**
     * CatalogFragment's span lookup also uses this, so a row's layout and its width always agree.
     */
    fun isFullWidth(position: Int) = getItem(position) !is CatalogElement.Product

    override fun getItemViewType(position: Int) = if (isFullWidth(position)) TEXT else PRODUCT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == PRODUCT) R.layout.item_catalog_product else R.layout.item_catalog_text
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Holders are recycled, so the old click listener is cleared first. Only products and
        // banners set a new one.
        view.setOnClickListener(null)
        when (val element = getItem(position)) {
            is CatalogElement.Product -> {
                view.text(R.id.catalog_product_name).text = element.brandName
                view.text(R.id.catalog_product_brand).text = element.brand
                val pricing = element.pricing
                view.text(R.id.catalog_product_price).text = pricing?.let { priceFormat.format(it.price.value) }
                view.text(R.id.catalog_product_retail_price).text = pricing?.retailPrice?.let { priceFormat.format(it.value) }
                // A discount of 30 shows as "-30%". Missing pricing or discount leaves the field
                // empty.
                view.text(R.id.catalog_product_discount).text = pricing?.discount?.let { "-$it%" }
                view.setOnClickListener { onProductClick(element) }
            }
            is CatalogElement.MarketingBanner -> {
                view.text(R.id.catalog_text).text = element.banner.title
                view.setOnClickListener { onInsertClick(element) }
            }
            is CatalogElement.LoadingMetrics -> view.text(R.id.catalog_text).text =
                view.context.getString(R.string.catalog_loading_metrics, element.loaded, element.total)
            is CatalogElement.Alert -> view.text(R.id.catalog_text).setText(
                if (element.similarStyle) R.string.catalog_similar_products else R.string.catalog_top_products
            )
            is CatalogElement.Header, is CatalogElement.Spacer -> view.text(R.id.catalog_text).text = null
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)

    private object Diff : DiffUtil.ItemCallback<CatalogElement>() {
        // Products with the same id count as the same item even when their contents changed, so
        // the change is shown as an update. Other elements match only when they are equal.
        override fun areItemsTheSame(oldItem: CatalogElement, newItem: CatalogElement) =
            oldItem is CatalogElement.Product && newItem is CatalogElement.Product && oldItem.id == newItem.id || oldItem == newItem

        override fun areContentsTheSame(oldItem: CatalogElement, newItem: CatalogElement) = oldItem == newItem
    }

    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder.
     */
    private companion object {
        const val PRODUCT = 0
        const val TEXT = 1
    }
}
