package com.dornero.vpcore.schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers of the app: Android main thread, IO pool and the default (CPU) pool; tests pass their
 * own.
 */
class DefaultCoroutineDispatchers(
    private val main: CoroutineDispatcher = Dispatchers.Main,
    private val io: CoroutineDispatcher = Dispatchers.IO,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : SchedulersProvider.CoroutineDispatchers {

    override fun main(): CoroutineDispatcher = main

    override fun io(): CoroutineDispatcher = io

    override fun defaultDispatcher(): CoroutineDispatcher = defaultDispatcher
}
