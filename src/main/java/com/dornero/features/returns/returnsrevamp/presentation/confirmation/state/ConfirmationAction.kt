/*
 * Inputs handled by ConfirmationViewModel.onAction: loaded product data, product info for
 * tracking, confirm and cancel clicks, and a state change that starts the return document request.
 */
package com.dornero.features.returns.returnsrevamp.presentation.confirmation.state

import com.dornero.features.returns.returns.presentation.common.model.LabelAttributionMethodPresentation
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampProduct
import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo
import com.dornero.features.returns.returnsrevamp.presentation.common.model.ReturnMethodPresentation

internal sealed class ConfirmationAction {

    /**
     * totalPrice arrives as a raw Float and returnMethod may be null; both go unchanged to the row
     * mapper.
     */
    class ProductsLoadedAction(
        val revampProducts: List<RevampProduct>,
        val labelAttributionMethodPresentation: LabelAttributionMethodPresentation,
        val totalPrice: Float,
        val returnMethod: ReturnMethodPresentation?
    ) : ConfirmationAction()

    class ProductInfoAction(
        val revampReturnProductInfoList: List<RevampReturnProductInfo>,
        val returnMethod: ReturnMethodPresentation?
    ) : ConfirmationAction()

    object ConfirmClickAction : ConfirmationAction()

    object CancelClickAction : ConfirmationAction()

    /**
     * Only a LoadedState here starts the document request; any other state is ignored.
     */
    class StateChangedAction(val currentState: ConfirmationState) : ConfirmationAction()
}
