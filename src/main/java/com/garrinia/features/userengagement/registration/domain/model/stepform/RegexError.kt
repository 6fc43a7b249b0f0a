/*
 * Pairs a regular expression string with the StepFormError it maps to.
 */
package com.garrinia.features.userengagement.registration.domain.model.stepform

data class RegexError(
    val regex: String,
    val error: StepFormError
)
