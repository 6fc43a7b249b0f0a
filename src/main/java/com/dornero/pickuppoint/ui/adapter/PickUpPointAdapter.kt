/*
 * Binds PickUpPointItem rows through view holders that report taps to one shared listener. A new
 * list is submitted whole, and DiffUtil updates only the rows that changed.
 */
package com.dornero.pickuppoint.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornero.pickuppoint.databinding.ItemPickupPointBinding
import com.dornero.pickuppoint.presentation.model.PickUpPointItem

/** The rows of the pick-up point list. */
class PickUpPointAdapter(private val listener: PickUpPointViewHolder.EventsListener) :
    ListAdapter<PickUpPointItem, PickUpPointViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PickUpPointViewHolder(ItemPickupPointBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

    override fun onBindViewHolder(holder: PickUpPointViewHolder, position: Int) = holder.bind(getItem(position))

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PickUpPointItem>() {
            // Rows are matched by pick-up point id, so a selection change on the same point
            // rebinds its row instead of replacing it.
            override fun areItemsTheSame(oldItem: PickUpPointItem, newItem: PickUpPointItem) =
                oldItem.pickUpPoint.pickupPoint.id == newItem.pickUpPoint.pickupPoint.id

            // Data-class equality includes selected, so moving the selection marks both the old
            // and the new selected rows as changed.
            override fun areContentsTheSame(oldItem: PickUpPointItem, newItem: PickUpPointItem) = oldItem == newItem
        }
    }
}
