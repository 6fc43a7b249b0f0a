/*
 * Dagger members injector that gives SubFiltersFragment its view model factory. injectMembers
 * resolves the provider once per call and hands the result to the static helper, which writes the
 * fragment's viewModelFactory field.
 */
package com.dornero.sales.catalog.filter.ui;

import com.dornero.sales.catalog.filter.presentation.SubFiltersViewModel;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SubFiltersMembersInjector implements MembersInjector<SubFiltersFragment> {
  private final Provider<ProviderViewModelFactory<SubFiltersViewModel>> viewModelFactoryProvider;

  public SubFiltersMembersInjector(
      Provider<ProviderViewModelFactory<SubFiltersViewModel>> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubFiltersFragment> create(
      Provider<ProviderViewModelFactory<SubFiltersViewModel>> viewModelFactoryProvider) {
    return new SubFiltersMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubFiltersFragment instance) {
    injectViewModel(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModel(SubFiltersFragment instance,
      ProviderViewModelFactory<SubFiltersViewModel> viewModelFactory) {
    // Direct field write, so the field must be visible to this package, and it stays unset until
    // injection runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
