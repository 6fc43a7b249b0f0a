/*
 * Parcelable state of one form step, reporting whether it is valid and supplying its StepContent.
 */
package com.dornero.features.userengagement.authentication.presentation.formstep

import android.os.Parcelable

import stepcontent.StepContent

internal sealed interface FormStepState : Parcelable {
    fun isStepValid(): Boolean
    fun getStepContent(): StepContent
}
