/*
 * Tells the list diff which rows are the same product and whether a row must be rebound. Identity
 * is the product id, and content is four product values.
 */
package com.dornero.features.returns.returnsrevamp.ui.productsselection.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornero.features.returns.returnsrevamp.presentation.productsselection.model.ProductSelectionItem

internal class ProductDiffCallback : DiffUtil.ItemCallback<ProductSelectionItem>() {
    override fun areItemsTheSame(oldItem: ProductSelectionItem, newItem: ProductSelectionItem) =
        oldItem.product.id == newItem.product.id

    /**
     * Only these four values count as content. A change in any other field, such as the message,
     * quantity or the item's separator and dropdown flags, reports equal contents, so the row is
     * not rebound.
     */
    override fun areContentsTheSame(oldItem: ProductSelectionItem, newItem: ProductSelectionItem) =
        oldItem.product.returnReason == newItem.product.returnReason &&
                oldItem.product.isSelected == newItem.product.isSelected &&
                oldItem.product.isTextAreaVisible == newItem.product.isTextAreaVisible &&
                oldItem.product.isTextAreaEnabled == newItem.product.isTextAreaEnabled
}
