// Written from its callers (ConfirmationUseCaseMapper, ConfirmationViewModel, ConfirmationActivity): the screen's states.
package com.dornero.confirmation.ui

import com.dornero.confirmation.abstraction.dto.Confirmation
import com.dornero.confirmation.abstraction.dto.Transaction
import com.dornero.confirmation.ui.model.ConfirmationUiModel

sealed class ConfirmationUiState {
    object Loading : ConfirmationUiState()
    data class Success(
        val confirmation: Confirmation,
        val uiModel: ConfirmationUiModel,
        val splitViewEnabled: Boolean,
        val isHomeDelivery: Boolean,
    ) : ConfirmationUiState() {
        /**
         * order and products are aliases: order returns confirmation and products returns uiModel.
         */
        val order get() = confirmation
        val products get() = uiModel
        /**
         * True when groups is null or empty, since all holds on an empty list, or when every group
         * lacks deliveryInformation. A single group with delivery information makes it false.
         */
        val isNoDelivery get() = confirmation.groups.orEmpty().all { it.deliveryInformation == null }
    }
    object Error : ConfirmationUiState()
}

sealed class TransactionUiState {
    object Loading : TransactionUiState()
    data class Success(val transaction: Transaction) : TransactionUiState()
    /**
     * ZeroPayment is separate from Success and carries no Transaction.
     */
    object ZeroPayment : TransactionUiState()
    object Error : TransactionUiState()
}
