/*
 * Shows CarrierOffer rows in a RecyclerView and uses CarrierOfferDiffCallback to work out list
 * changes. Each row gets the CarrierSelection passed in at construction, so its clicks reach the
 * owner. Rows are bound inside a coroutine launched from the row view's coroutineScope.
 */
package com.garrinia.features.checkout.ui.view.adapter.carrier

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornero.orderpipe.abstraction.v3.CarrierOffer
import com.garrinia.ui.CarbonFootprintView

import databinding.ItemCarrierOfferBinding
import diff.CarrierOfferDiffCallback
import extensions.coroutineScope
import kotlinx.coroutines.launch
import res.Layouts
import selection.CarrierSelectionHandler

internal class CarrierListAdapter(
    carrierSelection: CarrierSelectionHandler
) : ListAdapter<CarrierOffer, RecyclerView.ViewHolder>(CarrierOfferDiffCallback()) {

    /**
     * The handler is stored as CarrierSelection, so the adapter and its holders only see these two
     * callbacks.
     */
    private val carrierSelection: CarrierSelection = carrierSelection

    interface CarrierSelection {
        fun onCarrierClicked(position: Int)
        fun onCarbonFootprintClicked(carbonFootprintView: CarbonFootprintView)
    }

    /**
     * Every view type gets a CarrierViewHolder. The view is inflated with attachToRoot false
     * because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarrierViewHolder =
        CarrierViewHolder(
            ItemCarrierOfferBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    Layouts.item_carrier_offer,
                    parent,
                    false
                )
            ),
            carrierSelection
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds only because onCreateViewHolder returns a CarrierViewHolder for every
        // view type.
        val carrierViewHolder = holder as CarrierViewHolder
        // The offer is read before launching, so the coroutine binds the item that was at this
        // position when binding was requested.
        val carrierOfferToBind = getItem(position)
        carrierViewHolder.binding.root.coroutineScope.launch {
            carrierViewHolder.bindWith(carrierOfferToBind)
        }
    }
}
