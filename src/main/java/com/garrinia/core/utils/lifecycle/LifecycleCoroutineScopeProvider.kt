package com.garrinia.core.utils.lifecycle

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope of the screen a view is shown in: its view tree's lifecycle owner (a
 * fragment's view) once attached, else the activity it was inflated for. Work launched there stops
 * when that lifecycle is destroyed.
 */
object LifecycleCoroutineScopeProvider {

    @JvmStatic
    fun from(view: View): LifecycleCoroutineScope {
        val owner = view.findViewTreeLifecycleOwner() ?: view.context.lifecycleOwner()
            ?: throw IllegalStateException("$view is in no lifecycle owner")
        return owner.lifecycleScope
    }

    private tailrec fun Context.lifecycleOwner(): LifecycleOwner? = when (this) {
        is LifecycleOwner -> this
        is ContextWrapper -> baseContext.lifecycleOwner()
        else -> null
    }
}
