/*
 * Shows one row per return method, each with a radio button. Under the selected home pick-up, the
 * row shows either an add-address button, or the address with a change button and one radio per
 * half-day. Rows are plain vertical layouts filled in code on every bind. Each click only reports
 * to one of the three listeners, so the checked marks change only when a new list arrives through
 * setItems.
 */
package com.dornero.features.returns.returnsrevamp.ui.returntypeselection.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.domain.model.TimeSlot
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.ReturnMethodItem
import com.dornero.features.returns.returnsrevamp.presentation.returntypeselection.model.TimeSlotPresentation

/**
 * The return methods, one row each; the chosen home pick-up also offers its address (to add or
 * change) and its half-days.
 */
class ReturnTypeSelectionAdapter(
    private val listener: ReturnTypeSelectionListener,
    private val withAddressListener: HomePickupOptionWithAddressListener,
    private val noAddressListener: HomePickupOptionNoAddressListener,
) : RecyclerView.Adapter<ReturnTypeSelectionAdapter.ViewHolder>() {

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    private var items: List<ReturnMethodItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row, with no comparison against the previous list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ReturnMethodItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Each row starts as an empty vertical layout, full width, with the same padding on all four
     * sides; onBindViewHolder fills it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = resources.getDimensionPixelSize(R.dimen.returns_row_padding)
            setPadding(padding, padding, padding, padding)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val method = item.method
        with(holder.row) {
            // A recycled row still holds the views of the item it showed before, so they are
            // cleared first.
            removeAllViews()
            addView(RadioButton(context).apply {
                setText(if (method is ReturnMethodPresentation.HomePickup) R.string.returns_method_home_pickup else R.string.returns_method_drop_point)
                isChecked = item.isSelected
                setOnClickListener { listener.onReturnMethodSelected(item) }
            })
            // Rows that are not selected, or are not home pick-up, end with their radio button.
            if (!item.isSelected || method !is ReturnMethodPresentation.HomePickup) return
            // Without an address, only the add-address button is offered, so no half-day can be
            // picked yet.
            if (method.address == null) {
                addView(Button(context).apply {
                    setText(R.string.returns_add_address)
                    setOnClickListener { noAddressListener.onAddAddressClicked() }
                })
                return
            }
            addView(TextView(context).apply { text = method.address })
            addView(Button(context).apply {
                setText(R.string.returns_change_address)
                setOnClickListener { withAddressListener.onChangeAddressClicked() }
            })
            // One radio per TimeSlot value, in declaration order. MORNING is labelled morning and
            // any other slot afternoon. The radio matching the pick-up's current slot is checked.
            TimeSlot.values().forEach { timeSlot ->
                addView(RadioButton(context).apply {
                    setText(if (timeSlot == TimeSlot.MORNING) R.string.returns_time_slot_morning else R.string.returns_time_slot_afternoon)
                    isChecked = method.timeSlot == timeSlot
                    setOnClickListener { withAddressListener.onTimeSlotSelected(TimeSlotPresentation(timeSlot, true)) }
                })
            }
        }
    }
}
