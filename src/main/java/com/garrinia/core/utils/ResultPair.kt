package com.garrinia.core.utils

/**
 * Result of an operation: a [Failure] holding the error or a [Success] holding the value.
 */
sealed class ResultPair<out E, out V> {
    data class Success<out V>(val value: V) : ResultPair<Nothing, V>()
    data class Failure<out E>(val value: E) : ResultPair<E, Nothing>()

    val isSuccess: Boolean
        get() = this is Success

    val isFailure: Boolean
        get() = this is Failure
}

/**
 * Transforms the value of a success; a failure stays as it is.
 */
inline fun <E, V, R> ResultPair<E, V>.map(transform: (V) -> R): ResultPair<E, R> = when (this) {
    is ResultPair.Success -> ResultPair.Success(transform(value))
    is ResultPair.Failure -> this
}
