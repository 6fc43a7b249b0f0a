/*
 * Supplies the coroutine dispatchers as a data class whose defaults are the standard Main, IO and
 * Default dispatchers. Callers can override any one of them.
 */
package com.garrinia.core.base.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class DefaultCoroutineDispatchers(
        override val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
        override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        override val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : SchedulersProvider.CoroutineDispatchers
