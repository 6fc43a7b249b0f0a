/*
 * Fills one row from a PickUpPointItem and turns its taps into calls on the listener that the
 * adapter gives to every row.
 */
package com.dornero.pickuppoint.ui.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dornero.pickuppoint.R
import com.dornero.pickuppoint.databinding.ItemPickupPointBinding
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.presentation.model.PickUpPointItem

/**
 * A pick-up point's row: its number, name, address and distance; a tap selects it, and the selected row offers
 * "deliver here".
 */
class PickUpPointViewHolder(
    private val binding: ItemPickupPointBinding,
    private val listener: EventsListener
) : RecyclerView.ViewHolder(binding.root) {

    interface EventsListener {
        fun onPickUpPointSelected(pickupPoint: PickUpPointData)
        fun onPickUpPointConfirmed(pickupPoint: PickUpPointData)
        fun onPickUpPointHighlighted(pickupPoint: PickUpPointData)
    }

    fun bind(item: PickUpPointItem) {
        val point = item.pickUpPoint.pickupPoint
        val context = binding.root.context
        binding.pickupPointNumber.text = item.pickUpPoint.pickUpPointNumber.toString()
        binding.pickupPointName.text = point.name.orEmpty()
        // The address comes first, then zip code and city joined by a space, with the two parts
        // joined by a comma. "1 Main St", "75001" and "Paris" give "1 Main St, 75001 Paris", and a
        // null address gives "75001 Paris".
        binding.pickupPointAddress.text = listOfNotNull(point.address, listOfNotNull(point.zipCode, point.city).joinToString(" "))
            .joinToString(", ")
        binding.pickupPointDistance.text = context.getString(R.string.pup_distance, item.pickUpPoint.distance)
        // The radio and the deliver-here button both follow selected, so only the selected row
        // offers confirmation.
        binding.pickupPointRadio.isChecked = item.selected
        binding.deliveryHereButton.isVisible = item.selected
        // Holders are reused, so listeners are set again on each bind and each click passes the
        // item bound last. A tap on the row or on its radio selects, and only the button confirms.
        binding.root.setOnClickListener { listener.onPickUpPointSelected(item.pickUpPoint) }
        binding.pickupPointRadio.setOnClickListener { listener.onPickUpPointSelected(item.pickUpPoint) }
        binding.deliveryHereButton.setOnClickListener { listener.onPickUpPointConfirmed(item.pickUpPoint) }
    }
}
