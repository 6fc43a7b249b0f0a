/*
 * Fills the footer row that shows how many products have been seen out of the total, with a button
 * to load more. hasMore is stored on the holder first, because the loading-state switch reads it
 * to decide whether the button may show. A tap shows the loading state at once and asks the
 * presenter for more. The final step of each bind sets the state from isLoadingMore.
 */
package com.garrinia.marketplace.catalog.products.adapter.binder

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.CatalogContract
import com.garrinia.marketplace.catalog.products.adapter.PaginationViewHolder
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.text.LinkTextBuilder
import kotlin.math.min

class PaginationBinder(
    private var presenter: CatalogContract.Presenter?,
    private val iceFox: ResourceProvider
) {

    fun bindPagination(viewHolder: PaginationViewHolder, shownCount: Int, totalCount: Int, isLoadingMore: Boolean) {
        viewHolder.hasMore = shownCount < totalCount

        showSeenCount(viewHolder, shownCount, totalCount)

        val showMoreButton = viewHolder.showMoreButton
        // The button count is what remains, capped at 50: 40 shown of 120 gives 50, and 100 shown
        // of 120 gives 20.
        showMoreButton.text = iceFox.getFormattedString(R.string.mobile_marketplace_catalog_button_load_more, min(totalCount - shownCount, 50))
        showMoreButton.setOnClickListener {
            setLoadingState(viewHolder, true)
            presenter?.loadMore()
        }

        setLoadingState(viewHolder, isLoadingMore)
    }

    fun release() {
        presenter = null
    }

    private fun setLoadingState(viewHolder: PaginationViewHolder, isLoading: Boolean) {
        // While loading, the count and the button become INVISIBLE rather than GONE, so they keep
        // their space in the layout.
        if (isLoading) {
            viewHolder.loadingView.visibility = View.VISIBLE
            viewHolder.seenCountView.visibility = View.INVISIBLE
            viewHolder.showMoreButton.visibility = View.INVISIBLE
        } else {
            viewHolder.loadingView.visibility = View.GONE
            viewHolder.seenCountView.visibility = View.VISIBLE
            viewHolder.showMoreButton.visibility = if (viewHolder.hasMore) View.VISIBLE else View.GONE
        }
    }

    private fun showSeenCount(viewHolder: PaginationViewHolder, shownCount: Int, totalCount: Int) {
        // Counts of 0 and 1 use the singular string. For 20 of 135 the text reads 20, then the
        // string, then 135, and both numbers are set in bold.
        val stringResId = if (shownCount >= 2) {
            R.string.mobile_marketplace_catalog_number_product_seen_text
        } else {
            R.string.mobile_marketplace_catalog_number_product_seen_sing_text
        }
        val text = iceFox.getTranslation(stringResId)
        val strShownIndex = shownCount.toString()
        val strTotal = totalCount.toString()
        val full = strShownIndex + " " + text + " " + strTotal
        val linkTextBuilder = LinkTextBuilder(full)

        val idxShownIndex = full.indexOf(strShownIndex)
        // The total is always at the end, so search from the back
        val idxTotal = full.lastIndexOf(strTotal)
        linkTextBuilder.setSpan(StyleSpan(Typeface.BOLD), idxShownIndex, idxShownIndex + strShownIndex.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        linkTextBuilder.setSpan(StyleSpan(Typeface.BOLD), idxTotal, idxTotal + strTotal.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewHolder.seenCountView.text = linkTextBuilder
    }
}
