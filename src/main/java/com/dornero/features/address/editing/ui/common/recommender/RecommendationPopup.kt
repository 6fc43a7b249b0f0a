/*
 * Shows street suggestions in a dropdown popup under an anchor view and reports the chosen one to
 * the address recommender callback. show() copies the list, builds a fresh StreetSuggestionAdapter
 * that calls back into this popup, sizes the popup to the anchor's width, and then posts the
 * actual display. The height is computed by measuring one throwaway row and multiplying by the
 * visible row count, capped at four, plus dividers and padding. updateHeight() applies that height
 * to the open layout or to the popup before it opens.
 */
package com.dornero.features.address.editing.ui.common.recommender

import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.dornero.features.address.editing.ui.common.AddressRecommenderCallback
import com.garrinia.core.utils.kotlinx.lang.dp
import com.garrinia.features.delivery.databinding.RecommendationPopupBinding
import com.garrinia.features.delivery.databinding.SuggestionItemBinding

/**
 * Display suggestions in a popup window
 */
internal class RecommendationPopup(
    private val layoutInflater: LayoutInflater,
    private val addressRecommenderCallback: AddressRecommenderCallback
) : PopupWindow(), RecommendationPopupCallback {

    /**
     * Holds the latest list given to show() and is used only for counting visible rows; the
     * adapter keeps its own reference to the list.
     */
    private val suggestions: MutableList<StreetSuggestionItem> = mutableListOf()
    private var binding: RecommendationPopupBinding = RecommendationPopupBinding.inflate(layoutInflater)

    // Height of one divider drawn between two suggestions
    private var dividerHeight: Int = 0

    /**
     * The content view must be set before any show call, and the divider height falls back to 0
     * when the decoration has no drawable.
     */
    init {
        contentView = binding.root
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            dividerHeight = dividerItemDecoration.drawable?.minimumHeight ?: 0
            addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Called by the adapter when a row is clicked; it forwards the item and then closes the popup.
     */
    override fun onSuggestionSelected(suggestionItem: StreetSuggestionItem) {
        addressRecommenderCallback.onStreetSuggestionSelected(suggestionItem)
        dismiss()
    }

    // At most four suggestions are visible at once
    fun visibleItemCount() = if (suggestions.size < 4) suggestions.size else 4

    /**
     * Dividers are counted once per visible row. For example, 6 items with 48px rows, a 1px
     * divider and 8+8 padding give 4 visible rows, so 48*4 + 1*4 + 16 = 212. An empty list yields
     * only the padding.
     */
    fun measurePopupHeight(): Int {
        return measureItemHeight() * visibleItemCount() + dividerHeight * visibleItemCount() +
                (binding.root.paddingTop + binding.root.paddingBottom)
    }

    /**
     * Measures a detached row at exactly the popup's current width with unbounded height, so the
     * width must be set first, as show() does. Every row is assumed to have this height.
     */
    fun measureItemHeight(): Int {
        val suggestionItemBinding = SuggestionItemBinding.inflate(layoutInflater, binding.root, false)
        suggestionItemBinding.root.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return suggestionItemBinding.root.measuredHeight
    }

    /**
     * Steps run in this order: list, adapter, width, height. Only the showAsDropDown call, placed
     * 8dp below the anchor, waits on the anchor's message queue; the anchor's width is read right
     * away.
     */
    fun show(anchorView: View, itemList: List<StreetSuggestionItem>) {
        suggestions.apply {
            clear()
            addAll(itemList)
        }
        binding.recyclerView.adapter = StreetSuggestionAdapter(
            itemList,
            this
        )
        width = anchorView.width
        updateHeight()
        anchorView.post {
            super.showAsDropDown(anchorView, 0, 8.dp)
        }
    }

    /**
     * While the popup is open, its height is changed through the root's layout params plus a
     * relayout. Otherwise the PopupWindow height is set and is used when the popup opens.
     */
    fun updateHeight() {
        if (isShowing) {
            binding.root.apply {
                layoutParams.height = measurePopupHeight()
                requestLayout()
            }
        } else {
            height = measurePopupHeight()
        }
    }
}
