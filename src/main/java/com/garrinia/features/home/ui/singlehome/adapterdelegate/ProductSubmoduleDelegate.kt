/*
 * Renders a product submodule as a titled row that holds its own nested RecyclerView of products.
 * The delegate claims ProductSubmodule items and creates a holder whose inner list is wired once
 * to a ProductAdapter. On each bind the holder stores the submodule, sets the title and hands the
 * submodule's items to that adapter. A product click in the inner list goes back out through
 * productBannerClickListener together with the currently bound submodule, so the outer callback
 * knows which row the click came from.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.LargeBannerItem
import com.garrinia.features.home.presentation.model.UniverseSubmoduleModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.adapter.ProductAdapter
import com.garrinia.features.home.ui.singlehome.SubmoduleTitleView
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.viewholder.CategoryItemDecoration

class ProductSubmoduleDelegate(
    private val productBannerClickListener: (UniverseSubmoduleModel.ProductSubmodule, LargeBannerItem?) -> Unit
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.PRODUCT_SUBMODULE.layoutResId

    /**
     * Uses plain equality of the whole item, so any changed field makes the row count as a
     * different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
        newItem == oldItem

    override fun isHandledBy(item: DisplayableItem): Boolean =
        item is UniverseSubmoduleModel.ProductSubmodule

    override fun bindViewHolder(
        item: DisplayableItem,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val productSubmodule = item as UniverseSubmoduleModel.ProductSubmodule
        (holder as ProductSubmoduleViewHolder).bindSubmodule(productSubmodule)
        holder.itemView.setFullSpan(true)
    }

    override fun createViewHolder(parent: ViewGroup): ProductSubmoduleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_product_submodule, parent, false)
        return ProductSubmoduleViewHolder(itemView)
    }

    /**
     * This is an inner class so that the product adapter's lambda can reach the delegate's
     * productBannerClickListener.
     */
    inner class ProductSubmoduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: SubmoduleTitleView = itemView.findViewById(R.id.item_product_submodule_title_textView)
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.item_product_submodule_recyclerView)
        /**
         * The lambda reads productSubmoduleView only when a click happens, not when the adapter is
         * built, so declaring the lateinit field below this line is fine. bindSubmodule must have
         * run before the first click, or reading the field throws.
         */
        private val productAdapter = ProductAdapter { productBannerClickListener(productSubmoduleView, it) }
        private lateinit var productSubmoduleView: UniverseSubmoduleModel.ProductSubmodule

        init {
            // This is done once per holder in init. Adding it in bindSubmodule would stack another
            // decoration on every rebind.
            recyclerView.addItemDecoration(
                CategoryItemDecoration(
                    this.itemView.context,
                    R.dimen.carousel_item_inner_gap_phone_8dp_tablet_16dp
                )
            )
            recyclerView.adapter = productAdapter
        }

        fun bindSubmodule(submodule: UniverseSubmoduleModel.ProductSubmodule) {
            this.productSubmoduleView = submodule
            titleView.setTitle(submodule.title)
            productAdapter.submitList(submodule.items)
        }
    }
}
