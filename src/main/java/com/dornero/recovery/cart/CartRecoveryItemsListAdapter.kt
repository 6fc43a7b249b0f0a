/*
 * Shows submitted lists of cart products and lets ListAdapter's diff decide which rows change.
 * Each row shows the name, a details line, and the total amount formatted for the row's context. A
 * tap goes to the listener set by setOnItemClick, if there is one.
 */
package com.dornero.recovery.cart

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.recovery_cart.R
import com.garrinia.utils.PriceFormatter

/**
 * The recoverable products of an expired cart: name, campaign, size and quantity, price.
 */
class CartRecoveryItemsListAdapter : ListAdapter<CartProduct, CartRecoveryItemsListAdapter.ItemViewHolder>(ItemDiff) {

    private var onItemClick: ((CartProduct) -> Unit)? = null

    fun setOnItemClick(listener: (CartProduct) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_recovery_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.productName
        // An empty campaign or size is dropped before joining. Example: campaign Summer, no size
        // and quantity 2 gives "Summer · x2"; an empty campaign with size M and quantity 2 gives
        // "M · x2".
        holder.details.text = listOfNotNull(item.campaignName.takeIf { it.isNotEmpty() }, item.size?.takeIf { it.isNotEmpty() }, "x${item.quantity}")
            .joinToString(" · ")
        holder.price.text = PriceFormatter.formatPrice(item.totalAmount, holder.itemView.context)
        // The listener is read at tap time, so one set after binding still applies. With no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.product_name)
        val details: TextView = view.findViewById(R.id.product_details)
        val price: TextView = view.findViewById(R.id.product_price)
    }

    private object ItemDiff : DiffUtil.ItemCallback<CartProduct>() {
        /**
         * The same product in two sizes counts as two items. A change in any other field is a
         * content change, detected by equals.
         */
        override fun areItemsTheSame(oldItem: CartProduct, newItem: CartProduct): Boolean =
            oldItem.productId == newItem.productId && oldItem.size == newItem.size

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: CartProduct, newItem: CartProduct): Boolean = oldItem == newItem
    }
}
