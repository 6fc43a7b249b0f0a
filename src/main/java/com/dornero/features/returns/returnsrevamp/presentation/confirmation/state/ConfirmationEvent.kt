/*
 * One-shot navigation signals: confirm sends BackEvent, cancel sends CloseEvent.
 */
package com.dornero.features.returns.returnsrevamp.presentation.confirmation.state

internal sealed class ConfirmationEvent {

    object CloseEvent : ConfirmationEvent()

    object BackEvent : ConfirmationEvent()
}
