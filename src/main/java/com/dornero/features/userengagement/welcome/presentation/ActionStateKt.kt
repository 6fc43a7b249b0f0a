package com.dornero.features.userengagement.welcome.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Wraps each value in [ActionState.Success], emits [ActionState.Loading] first
 * and turns an upstream failure into [ActionState.Error].
 */
fun <T> Flow<T>.asActionStateFlow(): Flow<ActionState<T>> {
    // Explicit type arguments widen each element to ActionState<T>, so onStart and catch can emit
    // Loading and Error.
    return map<T, ActionState<T>> { processable ->
        ActionState.Success(processable)
    }
        .onStart { emit(ActionState.Loading()) }
        .catch { throwable -> emit(ActionState.Error(throwable)) }
}
