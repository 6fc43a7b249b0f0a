/*
 * Injects three dependencies into a CatalogFragment's fields for Dagger. The injector keeps one
 * provider per field. injectMembers draws a value from each provider and assigns it through the
 * static inject methods, which callers can also use to set one field alone. The fields are written
 * directly, so they must be visible to this package.
 */
package com.dornero.catalog.ui;

import com.dornero.catalog.presentation.CatalogViewModel;
import com.dornero.catalog.presentation.helper.ColumnCountResolver;
import com.dornero.flashsales.core.CartObserver;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Keeps only the providers, so one injector can serve many fragment instances.
 */
public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {
  private final Provider<CartObserver> cartObserverProvider;

  private final Provider<ProviderViewModelFactory<CatalogViewModel>> viewModelFactoryProvider;

  private final Provider<ColumnCountResolver> helperProvider;

  public CatalogFragment_MembersInjector(Provider<CartObserver> cartObserverProvider,
      Provider<ProviderViewModelFactory<CatalogViewModel>> viewModelFactoryProvider,
      Provider<ColumnCountResolver> helperProvider) {
    this.cartObserverProvider = cartObserverProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CatalogFragment> create(Provider<CartObserver> cartObserverProvider,
      Provider<ProviderViewModelFactory<CatalogViewModel>> viewModelFactoryProvider,
      Provider<ColumnCountResolver> helperProvider) {
    return new CatalogFragment_MembersInjector(cartObserverProvider, viewModelFactoryProvider, helperProvider);
  }

  /**
   * Assigns cartObserver, then viewModelFactory, then helper; each provider's get() runs once per
   * injected fragment.
   */
  @Override
  public void injectMembers(CatalogFragment instance) {
    injectCartObserver(instance, cartObserverProvider.get());
    injectViewModel(instance, viewModelFactoryProvider.get());
    injectHelper(instance, helperProvider.get());
  }

  public static void injectCartObserver(CatalogFragment instance, CartObserver cartObserver) {
    instance.cartObserver = cartObserver;
  }

  public static void injectViewModel(CatalogFragment instance,
      ProviderViewModelFactory<CatalogViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The field named helper receives a ColumnCountResolver.
   */
  public static void injectHelper(CatalogFragment instance, ColumnCountResolver helper) {
    instance.helper = helper;
  }
}
