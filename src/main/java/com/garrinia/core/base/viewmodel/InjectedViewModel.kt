package com.garrinia.core.base.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * The view model [VM] of the screen hosting this content (the view tree's store owner: its
 * fragment or activity), created by the factory [factory] gives the first time and kept under [key].
 */
@Composable
inline fun <reified VM : ViewModel> injectedViewModel(
    key: String,
    crossinline factory: () -> ViewModelProvider.Factory
): VM {
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()) {
        "No ViewModelStoreOwner: the content is not hosted in a fragment or activity"
    }
    return remember(owner, key) { ViewModelProvider(owner, factory())[key, VM::class.java] }
}
