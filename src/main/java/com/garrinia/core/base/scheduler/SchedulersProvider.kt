package com.garrinia.core.base.scheduler

import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The Rx schedulers and coroutine dispatchers the app runs its work on; tests swap in their own.
 */
interface SchedulersProvider {

    fun schedulers(): RxJavaSchedulers

    fun coroutineDispatchers(): CoroutineDispatchers

    interface RxJavaSchedulers {
        fun mainThread(): Scheduler
        fun io(): Scheduler
        fun computation(): Scheduler
    }

    interface CoroutineDispatchers {
        val mainDispatcher: CoroutineDispatcher
        val ioDispatcher: CoroutineDispatcher
        val defaultDispatcher: CoroutineDispatcher
    }
}
