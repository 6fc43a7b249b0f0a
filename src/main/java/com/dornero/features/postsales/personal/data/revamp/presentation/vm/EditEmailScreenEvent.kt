/*
 * Defines the closed set of user actions on the edit-email screen, each carrying the typed text or
 * nothing.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.vm

sealed interface EditEmailScreenEvent {
    data class OnNewMailChange(val newMail: String) : EditEmailScreenEvent

    data class OnEmailConfirmationChange(val emailConfirmation: String) :
        EditEmailScreenEvent

    data object OnSaveClick : EditEmailScreenEvent
    data object OnSuccessDialogClosed : EditEmailScreenEvent
}
