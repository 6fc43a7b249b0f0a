package com.dornero.sales.catalog.filter.ui;

import com.dornero.sales.catalog.filter.presentation.SubFiltersViewModel;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import dagger.MembersInjector;

public final class SubFiltersMembersInjector implements MembersInjector<SubFiltersFragment> {
  /**
   * Stores the view model factory on the fragment; this must run before the fragment reads
   * viewModelFactory.
   */
  public static void injectViewModel(SubFiltersFragment instance,
      ProviderViewModelFactory<SubFiltersViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
