/*
 * Row types for the confirmation list: product rows, a label attribution choice, a spacer, the
 * total amount, a home pickup or drop point return method, and an empty row. Because the class is
 * sealed, a `when` over ConfirmationItem can be exhaustive.
 */
package com.dornero.features.returns.returnsrevamp.presentation.confirmation.model

import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampProduct
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation

internal sealed class ConfirmationItem {

    data class ProductItem(
        val product: RevampProduct,
        val hasSeparator: Boolean
    ) : ConfirmationItem()

    class LabelAttributionItem(
        val labelAttributionMethodPresentation : LabelAttributionMethodPresentation,
        val isPreselected: Boolean,
        val isEnabled: Boolean,
        val description: String?
    ): ConfirmationItem()

    object SpacerItem : ConfirmationItem()

    /**
     * The total is held as text ready to show, so any number formatting happens before this row is
     * built.
     */
    data class TotalPrice(val totalMoneyToRepay: String) : ConfirmationItem()

    class HomePickupItem(val homePickUpPresentation: ReturnMethodPresentation.HomePickup) : ConfirmationItem()

    class DropPointItem(val dropPointPresentation: ReturnMethodPresentation.DropPoint) : ConfirmationItem()

    object EmptyItem : ConfirmationItem()
}
