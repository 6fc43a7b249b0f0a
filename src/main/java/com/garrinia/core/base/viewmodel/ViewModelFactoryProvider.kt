package com.garrinia.core.base.viewmodel

/**
 * The name many screens give the factory of a view model from its provider: the same [ProviderViewModelFactory].
 */
typealias ViewModelFactoryProvider<T> = ProviderViewModelFactory<T>
