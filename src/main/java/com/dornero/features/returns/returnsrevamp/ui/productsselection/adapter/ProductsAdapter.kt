/*
 * Shows ProductSelectionItem rows in ProductViewHolder, diffed with ProductDiffCallback. Each bind
 * builds a fresh ProductItemListener that closes over that item and holder. It maps each row event
 * to an ItemsActionsListener call keyed by product id. Dropdown quantity strings become ints, and
 * unparsable text becomes 0. Recycled holders are released so their subscription and listener do
 * not outlive the row.
 */
package com.dornero.features.returns.returnsrevamp.ui.productsselection.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornero.features.returns.returns.ui.databinding.ProductItemBinding
import com.dornero.features.returns.returnsrevamp.presentation.productsselection.model.ProductSelectionItem
import com.dornero.features.returns.returnsrevamp.ui.productsselection.fragment.ItemsActionsListener

internal class ProductsAdapter(private val itemsActions: ItemsActionsListener) :
    ListAdapter<ProductSelectionItem, ProductViewHolder>(ProductDiffCallback()) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        // The listener captures the item from this bind, so it reports that item's id, quantity
        // and reason until the row is bound again. The position is read from the holder only when
        // a callback runs.
        val listener = object : ProductItemListener {
            override fun onDefineReturnReason() {
                // Sends the product's full quantity and its current reason code, or null when no
                // reason is set.
                itemsActions.defineReturnReason(
                    holder.adapterPosition,
                    item.product.id,
                    item.product.quantity,
                    item.product.returnReason?.code
                )
            }

            override fun onReturnReasonDelete() {
                itemsActions.deleteReturnReason(item.product.id)
            }

            override fun onMessageChanged(message: String) {
                itemsActions.onMessageChanged(item.product.id, message)
            }

            override fun onQuantitySelected(newQuantity: String) {
                itemsActions.onQuantityChanged(item.product.id, newQuantity.parseQuantity())
            }

            override fun onDropdownOpened() {
                itemsActions.onDropdownOpened(item.product.id)
            }

            override fun onDropdownClosed() {
                itemsActions.onDropdownClosed(item.product.id)
            }

            override fun onModifierClick() {
                // Unlike onDefineReturnReason, this sends the quantity shown in the dropdown plus
                // true as the last argument. A shown "2" sends 2, while empty or non-numeric text
                // sends 0.
                val quantity = holder.getQuantityText().parseQuantity()
                itemsActions.defineReturnReason(
                    holder.adapterPosition,
                    item.product.id,
                    quantity,
                    item.product.returnReason?.code,
                    true
                )
            }
        }
        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(
            ProductItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * For example, "3" gives 3, while "" or "3 units" gives 0.
     */
    private fun String.parseQuantity() = toIntOrNull() ?: 0

    override fun onViewRecycled(holder: ProductViewHolder) {
        // Releasing before the superclass call drops the debounced subscription and listener
        // before the holder can be reused for another item.
        holder.release()
        super.onViewRecycled(holder)
    }
}
