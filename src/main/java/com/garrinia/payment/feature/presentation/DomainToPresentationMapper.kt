/*
 * Converts each RequestResult from the payment stream into a PaymentViewState. Loading stays
 * Loading, and Success carries its data as Content. Any other result, such as a failure, becomes
 * the generic Error state.
 */
package com.garrinia.payment.feature.presentation

import com.garrinia.core.request.RequestResult
import com.garrinia.payment.feature.abstraction.dto.PaymentData
import com.garrinia.payment.feature.ui.PaymentViewState

internal class DomainToPresentationMapper {

    fun map(response: RequestResult<PaymentData>): PaymentViewState {
        return when (response) {
            is RequestResult.Loading -> PaymentViewState.Loading
            is RequestResult.Success -> PaymentViewState.Content(response.data)
            else -> PaymentViewState.Error
        }
    }
}
