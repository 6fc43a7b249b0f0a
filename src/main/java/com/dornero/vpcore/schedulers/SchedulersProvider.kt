/*
 * Gives one access point to both RxJava schedulers and coroutine dispatchers. Each group offers a
 * main-thread, an IO and a computation or default choice, so callers can pick threads without
 * naming concrete schedulers.
 */
package com.dornero.vpcore.schedulers

import io.reactivex.Scheduler as RxScheduler

import kotlinx.coroutines.CoroutineDispatcher

interface SchedulersProvider {

    fun rxJavaSchedulers(): RxJavaSchedulers
    fun coroutineDispatchers(): DefaultCoroutineDispatchers

    interface RxJavaSchedulers {
        fun mainThread(): RxScheduler
        fun io(): RxScheduler
        fun computation(): RxScheduler
    }

    interface CoroutineDispatchers {
        fun main(): CoroutineDispatcher
        fun io(): CoroutineDispatcher
        fun defaultDispatcher(): CoroutineDispatcher
    }
}
