/*
 * Defines the closed set of edit-password screen actions: three carry one field's current text,
 * and two carry no data.
 */
package com.dornero.features.postsales.personal.data.revamp.presentation.vm

sealed interface EditPasswordScreenEvent {
    data class OnOldPasswordChange(val oldPassword: String) : EditPasswordScreenEvent

    data class OnNewPasswordChange(val newPassword: String) : EditPasswordScreenEvent

    data class OnConfirmationPasswordChange(val confirmationPassword: String) :
        EditPasswordScreenEvent

    /**
     * A data object is a single instance, so every save click is the same value.
     */
    data object OnSaveClick : EditPasswordScreenEvent
    data object OnSuccessDialogClosed : EditPasswordScreenEvent
}
