/*
 * Models what an account association dialog reports back: either a forgot-password request with
 * its email, or a continue action with email and password.
 */
package com.dornero.router.features.userengagement.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AccountAssociationDialogResult : Parcelable {
    @Parcelize
    data class ForgotPasswordButtonClicked(val email: String) : AccountAssociationDialogResult

    @Parcelize
    data class ContinueButtonClicked(val email: String, val password: String) : AccountAssociationDialogResult
}
