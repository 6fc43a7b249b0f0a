package com.garrinia.core.utils.lifecycle

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

/** The coroutine scope of the lifecycle this view is shown in ([LifecycleCoroutineScopeProvider]). */
fun View.scopeOf(): LifecycleCoroutineScope = LifecycleCoroutineScopeProvider.from(this)
