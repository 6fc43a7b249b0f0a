/*
 * Builds the confirmation list in a fixed order: one row per product, then a spacer, the label
 * row, the total and a row for the return method.
 */
package com.dornero.features.returns.returnsrevamp.presentation.confirmation.mapper

import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampProduct
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.model.ConfirmationItem
import java.util.Locale

/**
 * The confirmation's rows: the products, the label, the amount to be refunded and the return method.
 */
internal class ConfirmationItemMapper {

    /**
     * Each product row gets true only if another product follows. With three products, indexes 0
     * and 1 get true and the last gets false, so a single-product list gets false. The total uses
     * French formatting, so 12.5 becomes "12,50 €".
     */
    fun map(
        hasReturnDocument: Boolean,
        revampProducts: List<RevampProduct>,
        labelAttributionMethod: LabelAttributionMethodPresentation,
        totalPrice: Float,
        returnMethod: ReturnMethodPresentation?,
    ): List<ConfirmationItem> =
        revampProducts.mapIndexed { index, product -> ConfirmationItem.ProductItem(product, index < revampProducts.lastIndex) } +
            ConfirmationItem.SpacerItem +
            ConfirmationItem.LabelAttributionItem(labelAttributionMethod, true, hasReturnDocument, null) +
            ConfirmationItem.TotalPrice(String.format(Locale.FRANCE, "%.2f €", totalPrice)) +
            when (returnMethod) {
                is ReturnMethodPresentation.HomePickup -> ConfirmationItem.HomePickupItem(returnMethod)
                is ReturnMethodPresentation.DropPoint -> ConfirmationItem.DropPointItem(returnMethod)
                // With no method chosen, the list still ends with a row, an EmptyItem, so it keeps
                // the same length.
                null -> ConfirmationItem.EmptyItem
            }
}
