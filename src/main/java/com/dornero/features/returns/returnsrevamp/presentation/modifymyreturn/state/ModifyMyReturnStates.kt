/*
 * Holds the message screen's button state, its two actions and its single outcome. Submit carries
 * the return type, which goes into the message's subject.
 */
package com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state

import com.dornero.features.returns.returnsrevamp.data.model.ReturnType

abstract class ButtonState {
    class Loading(val isLoading: Boolean) : ButtonState()
    object Idle : ButtonState()
}

sealed class ModifyMyReturnAction {
    class TextChanged(val text: String) : ModifyMyReturnAction()
    class Submit(val returnType: ReturnType) : ModifyMyReturnAction()
}

enum class ModifyState {
    Saved,
}
