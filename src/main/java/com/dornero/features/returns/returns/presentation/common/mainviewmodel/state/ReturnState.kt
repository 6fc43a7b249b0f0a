package com.dornero.features.returns.returns.presentation.common.mainviewmodel.state

import com.dornero.features.returns.returns.presentation.common.model.ReturnDocumentPresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductItem

/**
 * What the return screen shows.
 */
sealed class ReturnState {

    object Loading : ReturnState()

    sealed class Loaded : ReturnState() {
        /** The order is checked and its products registered. */
        object Initial : Loaded()

        object Empty : Loaded()

        data class PickupPoints(val pickupPoints: List<ReturnProductItem.Pickup>) : Loaded()

        data class ReturnDocumentLoaded(val document: ReturnDocumentPresentation) : Loaded()
    }

    sealed class Error : ReturnState() {
        abstract val throwable: Throwable

        data class General(override val throwable: Throwable) : Error()

        data class Document(override val throwable: Throwable) : Error()
    }

    /** Back to [content], the state shown before a dismissed one. */
    data class Reset(val content: ReturnState) : ReturnState()
}
