/*
 * Compares two snapshots of terms-of-sales UI items so DiffUtil can compute row updates.
 */
package com.garrinia.marketplace.purchase.cgv

import androidx.recyclerview.widget.DiffUtil
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem

internal class ItemsDiffCallback(
    private val oldUiItems: List<TermsOfSalesUiItem>,
    private val newUiItems: List<TermsOfSalesUiItem>
) : DiffUtil.Callback() {

    /**
     * Rows match by id. When an id is kept but other fields differ, the row becomes a change
     * rather than a remove plus insert, and areContentsTheSame decides that change by whole-item
     * equality.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldUiItems[oldItemPosition].id == newUiItems[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldUiItems[oldItemPosition] == newUiItems[newItemPosition]

    override fun getNewListSize(): Int = newUiItems.size

    override fun getOldListSize(): Int = oldUiItems.size
}
