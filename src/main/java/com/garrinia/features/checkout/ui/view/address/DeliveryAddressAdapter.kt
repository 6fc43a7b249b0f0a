/*
 * A recycler adapter that lists ShippingAddressInfoCheckout entries and picks a row layout by
 * whether an entry has an address. Entries without an address get view type 1 and a
 * PickupOptionViewHolder. Entries with one get type 0 and a ShippingAddressViewHolder. Both
 * holders share the one interaction object, and binding is delegated to each holder's
 * bindShippingInfo. List updates are diffed with ShippingAddressDiffCallback.
 */
package com.garrinia.features.checkout.ui.view.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.garrinia.features.checkout.abstraction.dto.ShippingAddressInfoCheckout
import com.garrinia.features.checkout.databinding.ViewNotSelectedAddressBinding
import com.garrinia.features.checkout.databinding.ViewSelectedAddressBinding

internal class DeliveryAddressAdapter(
    private val deliveryAddressInteraction: DeliveryAddressInteraction,
) : ListAdapter<ShippingAddressInfoCheckout, DeliveryAddressViewHolder>(ShippingAddressDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // These two values must match the cases in onCreateViewHolder, or creation throws.
        return if (getItem(position).address == null) 1 else 0
    }

    override fun onBindViewHolder(holder: DeliveryAddressViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindShippingInfo(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryAddressViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type besides 0 and 1 throws IllegalArgumentException.
        return when (viewType) {
            0 -> ShippingAddressViewHolder(
                deliveryAddressInteraction = deliveryAddressInteraction,
                binding = ViewSelectedAddressBinding.inflate(inflater, parent, false),
            )

            1 -> PickupOptionViewHolder(
                deliveryAddressInteraction = deliveryAddressInteraction,
                binding = ViewNotSelectedAddressBinding.inflate(inflater, parent, false),
            )

            else -> throw IllegalArgumentException("ViewType value not predefined [$viewType]")
        }
    }
}
