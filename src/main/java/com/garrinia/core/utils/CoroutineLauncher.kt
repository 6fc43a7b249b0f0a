package com.garrinia.core.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [launch] in the form its callers write it: a null [context] or [start] (with [defaults] 3) means the default one.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
