/*
 * Models an action as loading, succeeded with data, or failed with a cause.
 */
package com.dornero.features.userengagement.welcome.presentation

sealed class ActionState<out T> {
    class Loading<T> : ActionState<T>()
    data class Success<T>(val data: T) : ActionState<T>()
    data class Error<T>(val cause: Throwable) : ActionState<T>()
}
