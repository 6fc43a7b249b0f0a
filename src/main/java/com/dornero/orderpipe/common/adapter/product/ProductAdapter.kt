/*
 * Shows cart rows in a RecyclerView: ListAdapter diffs each submitted list through Diff,
 * onCreateViewHolder inflates one ProductBinding per holder, and onBindViewHolder writes only the
 * name into it.
 */
package com.dornero.orderpipe.common.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.ui.databinding.ProductBinding

/**
 * The checkout's product rows (CheckoutFragment: `submitList(cart.products)`): each cart row by its name, read-only
 * (the product row of the order pipe with its edit buttons hidden).
 */
class ProductAdapter : ListAdapter<CartElement, ProductAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: ProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Rows that are not a CartProduct, such as the VbiItem heading or a LoyaltyCartProduct,
         * come out null here, so they bind with an empty name.
         */
        val product = getItem(position) as? CartProduct
        with(holder.binding) {
            productName.text = product?.itemName.orEmpty()
            // All seven controls are hidden on every bind, and nothing in this adapter shows them
            // again, so recycled holders stay read-only.
            listOf(productSize, productQuantity, productPrice, incrementButton, decrementButton, removeButton, editButton)
                .forEach { it.visibility = View.GONE }
        }
    }

    private object Diff : DiffUtil.ItemCallback<CartElement>() {
        /**
         * Rows match by productId. Two non-product rows both give null, so they count as the same
         * item; for example, VbiItem matches VbiItem.
         */
        override fun areItemsTheSame(oldItem: CartElement, newItem: CartElement) =
            (oldItem as? CartProduct)?.productId == (newItem as? CartProduct)?.productId

        override fun areContentsTheSame(oldItem: CartElement, newItem: CartElement) = oldItem == newItem
    }
}
