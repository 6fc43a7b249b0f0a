/*
 * Pairs an Int error text with an analytics error type string.
 */
package com.garrinia.features.userengagement.registration.domain.model.stepform

data class StepFormError(
    val errorText: Int,
    val analyticErrorType: String
) {
}
