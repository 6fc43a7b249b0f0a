/*
 * Shows each alternative product's label in a plain TextView and marks one selected position. Taps
 * are reported to an optional listener. The mark moves only through setSelectedPosition, so a tap
 * alone selects nothing.
 */
package com.garrinia.marketplace.productsheet.productpage.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.productsheet.model.AlternativeProduct

/** The product's models in a row; the selected one is marked, a tap passes its position on. */
class AlternativeProductsAdapter(
    private val products: List<AlternativeProduct>,
    private val listener: AlternativeProductsAdapterListener?,
) : RecyclerView.Adapter<AlternativeProductsAdapter.ViewHolder>() {

    fun interface AlternativeProductsAdapterListener {
        fun onAlternativeProductClicked(position: Int)
    }

    /**
     * Starts at NO_POSITION, so no label is marked until setSelectedPosition is called.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, since both the old and the new selected rows need their isSelected
        // state redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = products[position].label
        holder.label.isSelected = position == selectedPosition
        // Reads bindingAdapterPosition at tap time instead of capturing position, which can be
        // stale once rows shift.
        holder.label.setOnClickListener { listener?.onAlternativeProductClicked(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = products.size

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
