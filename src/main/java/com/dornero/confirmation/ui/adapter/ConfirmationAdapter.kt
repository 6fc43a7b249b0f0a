/*
 * Shows the confirmation's cart elements as plain text rows, one per element, with the product
 * name for each CartProduct.
 */
package com.dornero.confirmation.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartProduct

/** The order's rows on the confirmation: one line per product (ConfirmationActivity.showProducts). */
class ConfirmationAdapter : ListAdapter<CartElement, ConfirmationAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * setPadding takes pixels, so 8 here means eight pixels, not density-independent units.
         */
        setPadding(0, 8, 0, 8)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = getItem(position) as? CartProduct
        holder.text.text = product?.itemName.orEmpty()
        // Elements that are not CartProduct get empty text and are hidden. Visibility is set on
        // every bind because holders are reused across positions.
        holder.text.visibility = if (product == null) android.view.View.GONE else android.view.View.VISIBLE
    }

    private object Diff : DiffUtil.ItemCallback<CartElement>() {
        /**
         * Both checks use equality, so a changed element counts as a different item and is removed
         * and reinserted rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: CartElement, newItem: CartElement) = oldItem == newItem
        override fun areContentsTheSame(oldItem: CartElement, newItem: CartElement) = oldItem == newItem
    }
}
