package com.garrinia.core.utils.kotlinx.android.arch.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The view model helpers for callers that name their holder.
 */
object LifecycleExtensions {

    fun <T : ViewModel> obtainViewModel(owner: ViewModelStoreOwner, modelClass: Class<T>, factory: ViewModelProvider.Factory): T =
        owner.obtainViewModel(modelClass, factory)
}
