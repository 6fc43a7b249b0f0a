/*
 * States of a request: loading, success with data, success without data but with an optional
 * error, data together with an error, or failure. Loading is a plain class, so two instances are
 * never equal.
 */
package com.garrinia.core.request

sealed class RequestResult<D> {
    class Loading<W> : RequestResult<W>()
    data class Success<S>(val data: S) : RequestResult<S>() {
        override fun toString() = "Succeeded(data=$data)"
    }
    data class SuccessWithoutData<S>(val error: RequestError? = null) : RequestResult<S>() {
        override fun toString() = "SucceededNoData(error=$error)"
    }
    data class SuccessWithError<S>(val data: S, val error: RequestError) : RequestResult<S>() {
        override fun toString() = "SucceededWithError(data=$data, error=$error)"
    }
    data class Failure<E>(val error: RequestError) : RequestResult<E>() {
        override fun toString() = "Failed(error=$error)"
    }
}
