/*
 * Parcelable ways to present the terms of sale: as plain text, or as a checkbox holding its
 * checked state.
 */
package com.dornero.features.userengagement.authentication.presentation.formstep.termsandconditions

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

internal sealed interface TermsOfSalePresentable : Parcelable {
    @Parcelize
    data object Text : TermsOfSalePresentable

    @Parcelize
    data class CheckBox(val checked: Boolean) : TermsOfSalePresentable
}
