/*
 * Binds each street suggestion to a row showing the address and a secondary line built from zip
 * code, city and region. Clicks are routed to the RecommendationPopupCallback given at
 * construction. The list is fixed for the adapter's lifetime, so new results need a new adapter.
 */
package com.dornero.features.address.editing.ui.common.recommender

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.garrinia.features.delivery.databinding.SuggestionItemBinding

internal class StreetSuggestionAdapter internal constructor(
    private val itemList: List<StreetSuggestionItem>,
    private val callback: RecommendationPopupCallback
) : RecyclerView.Adapter<StreetSuggestionAdapter.SuggestionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = SuggestionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SuggestionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // The item is captured in the click lambda, so a click reports the suggestion bound at
        // this moment.
        val suggestionItem = itemList[position]
        holder.bind(suggestionItem) {
            callback.onSuggestionSelected(suggestionItem)
        }
    }

    class SuggestionViewHolder(
        private val binding: SuggestionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Setting the click listener replaces any listener left from an earlier bind of this
         * recycled holder.
         */
        internal fun bind(suggestionItem: StreetSuggestionItem, onItemClickCallback: () -> Unit) {
            binding.address.text = suggestionItem.address
            binding.addressLine.text = formatAddressLine(suggestionItem)
            binding.root.setOnClickListener {
                onItemClickCallback.invoke()
            }
        }

        /**
         * Null parts are skipped. With zip "12345", city "Town" and region "North", the result is
         * "12345, Town, North"; with all three null it is empty.
         */
        fun formatAddressLine(suggestionItem: StreetSuggestionItem) = buildString {
            append("")
            suggestionItem.zipCode?.let { append("$it, ") }
            suggestionItem.city?.let { append("$it, ") }
            suggestionItem.region?.let { append(it) }
        }
    }
}
