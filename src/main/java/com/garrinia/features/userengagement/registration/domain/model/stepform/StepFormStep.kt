package com.garrinia.features.userengagement.registration.domain.model.stepform

/**
 * One page of the server's step form: its title and its items, in display order.
 */
data class StepFormStep(
    val title: String?,
    val items: List<StepFormItem>
)
