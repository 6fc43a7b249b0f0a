package com.garrinia.core.request;

import timber.log.Timber;

/**
 * Factory used to create a RequestResult
 */
public final class ResponseFactory {

    public static final ResponseFactory INSTANCE = new ResponseFactory();

    // Kotlin default-arguments bridge: mask bits replace the matching arguments with null
    public static RequestResult failure$default(ResponseFactory factory, Throwable throwable, String description, int mask, Object marker) {
        // Bit 1 drops the throwable and bit 2 drops the description, so mask 3 gives failure(null,
        // null).
        return factory.failure((mask & 1) != 0 ? null : throwable, (mask & 2) != 0 ? null : description);
    }

    public <D> RequestResult<D> success(D result) {
        // A null result yields SuccessWithoutData rather than a Success holding null.
        return result != null ? new RequestResult.Success<>(result) : new RequestResult.SuccessWithoutData<>(null, 1, null);
    }

    /**
     * Logs the throwable before wrapping it. failureWithCode and partialSuccess log nothing.
     */
    public <D> RequestResult<D> failure(Throwable throwable, String description) {
        RequestError error = new RequestError(0, description, throwable, 1, null);
        Timber.Forest.e(throwable);
        return new RequestResult.Failure<>(error);
    }

    public <D> RequestResult<D> failureWithCode(int errorCode, String description) {
        return new RequestResult.Failure<>(new RequestError(errorCode, description, null, 4, null));
    }

    public <D> RequestResult<D> partialSuccess(D result, int errorCode, String description) {
        // The result is kept alongside the error instead of being discarded.
        return new RequestResult.SuccessWithError<>(result, new RequestError(errorCode, description, null, 4, null));
    }

}
