package com.garrinia.features.userengagement.login.presentation.model

/**
 * What the activation mail dialogs show while a mail is sent or the address is changed.
 */
sealed class ActivationMailState {

    object ActivationMailLoadingState : ActivationMailState()

    object ActivationMailSuccessState : ActivationMailState()

    data class ActivationMailErrorState(val error: Throwable) : ActivationMailState()
}
