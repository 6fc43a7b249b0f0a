package com.garrinia.core.base

import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * On an error, subscribes again after [delay], at most [maxRetries] times; the error that follows
 * the last retry is passed on.
 */
fun <T> Single<T>.retryWithDelay(maxRetries: Int, delay: Long, unit: TimeUnit): Single<T> =
        retryWhen { errors ->
            errors.zipWith(Flowable.range(1, maxRetries + 1)) { error: Throwable, attempt: Int ->
                if (attempt > maxRetries) throw error
                attempt
            }.flatMap { Flowable.timer(delay, unit) }
        }
