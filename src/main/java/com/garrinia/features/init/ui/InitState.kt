/*
 * Parcelable outcome of initialization: an error holding the thrown exception, or a success
 * holding the resulting validation action.
 */
package com.garrinia.features.init.ui

import android.os.Parcelable
import com.garrinia.vpcore.validation.model.ValidationAction
import kotlinx.parcelize.Parcelize

sealed interface InitState : Parcelable {
    @Parcelize
    data class InitError(val throwable: Throwable) : InitState

    @Parcelize
    data class InitSuccess(val validationAction: ValidationAction) : InitState
}
