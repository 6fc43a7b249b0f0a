/*
 * Screen states: loading, error, or loaded with the rows to show.
 */
package com.dornero.features.returns.returnsrevamp.presentation.confirmation.state

import com.dornero.features.returns.returns.presentation.common.model.ReturnDocumentPresentation
import com.dornero.features.returns.returnsrevamp.presentation.confirmation.model.ConfirmationItem

internal sealed class ConfirmationState {

    object LoadingState : ConfirmationState()

    /**
     * returnDocument is mutable and starts null; the view model sets it on this existing instance
     * once the document is fetched.
     */
    class LoadedState(
        val confirmationItems: List<ConfirmationItem>,
        var returnDocument: ReturnDocumentPresentation? = null
    ) : ConfirmationState()

    object ErrorState : ConfirmationState()
}
