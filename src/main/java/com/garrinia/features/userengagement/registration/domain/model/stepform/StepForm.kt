/*
 * Lists a form's pages; pageCount defaults to pages.size but can be overridden.
 */
package com.garrinia.features.userengagement.registration.domain.model.stepform

data class StepForm(
    val pages: List<StepFormStep>,
    val pageCount: Int = pages.size
)
