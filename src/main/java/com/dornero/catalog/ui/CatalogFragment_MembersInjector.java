package com.dornero.catalog.ui;

import com.dornero.catalog.presentation.CatalogViewModel;
import com.dornero.catalog.presentation.helper.ColumnCountResolver;
import com.dornero.flashsales.core.CartObserver;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import dagger.MembersInjector;

/**
 * Direct field writes need CatalogFragment's fields to be visible from this package, and each call
 * overwrites the earlier value.
 */
public final class CatalogFragment_MembersInjector implements MembersInjector<CatalogFragment> {
  public static void injectCartObserver(CatalogFragment instance, CartObserver cartObserver) {
    instance.cartObserver = cartObserver;
  }

  public static void injectViewModel(CatalogFragment instance,
      ProviderViewModelFactory<CatalogViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectHelper(CatalogFragment instance, ColumnCountResolver helper) {
    instance.helper = helper;
  }
}
