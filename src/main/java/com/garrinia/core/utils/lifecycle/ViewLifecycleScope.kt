package com.garrinia.core.utils.lifecycle

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope

/**
 * The coroutine scope of the screen this view is shown in (see [LifecycleCoroutineScopeProvider]).
 */
val View.lifecycleScope: LifecycleCoroutineScope
    get() = LifecycleCoroutineScopeProvider.from(this)
