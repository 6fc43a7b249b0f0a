package com.garrinia.features.userengagement.registration.presentation

import com.garrinia.features.userengagement.registration.presentation.model.StepFormModel

/**
 * The sign-up screen: the form and the page shown ([currentIndex], from 0), or loading, or the
 * error that kept the form from loading.
 */
data class StepFormState(
    val currentIndex: Int = 0,
    val model: StepFormModel? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null
) {
    companion object {
        fun create(currentIndex: Int, model: StepFormModel) = StepFormState(currentIndex, model)

        fun loading() = StepFormState(isLoading = true)

        fun error(error: Throwable) = StepFormState(error = error)
    }
}
