/*
 * Builds each ViewModel from the injected Provider, ignoring modelClass and casting the result
 * unchecked to the requested type.
 */
package com.garrinia.core.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ProviderViewModelFactory<T : ViewModel>(
        private val viewModel: Provider<T>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel.get() as T
}
