/*
 * Wraps request outcomes in RequestResult: a non-null result gives Success, a null one
 * SuccessWithoutData, and failures carry a RequestError, which partialSuccess keeps alongside its
 * data.
 */
package com.garrinia.core.request

import timber.log.Timber

/**
 * Factory used to create a RequestResult
 */
object ResponseFactory {

    fun <D> success(result: D?): RequestResult<D> {
        return if (result != null) RequestResult.Success(result) else RequestResult.SuccessWithoutData()
    }

    fun <D> failure(throwable: Throwable? = null, message: String? = null): RequestResult<D> {
        val error = RequestError(errorDescription = message, throwable = throwable)
        // Only this failure path logs; failureWithCode builds its error without logging anything.
        Timber.e(throwable)
        return RequestResult.Failure(error)
    }

    fun <D> failureWithCode(errorCode: Int, description: String?): RequestResult<D> {
        return RequestResult.Failure(RequestError(errorCode, description))
    }

    fun <D> partialSuccess(result: D, errorCode: Int, description: String?): RequestResult<D> {
        return RequestResult.SuccessWithError(result, RequestError(errorCode, description))
    }
}
