/*
 * Supplies MiscViewModel instances from a document downloader and a scheduler source, either
 * through get(), which reads both providers at that moment, or through the static newInstance when
 * the caller already holds the two objects.
 */
package com.dornero.features.misc;

import com.dornero.features.misc.util.MiscUtils;
import com.garrinia.core.base.scheduler.SchedulersProvider;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new MiscViewModel on each get(); the screens' ProviderViewModelFactory asks once per
 * view model store.
 */
public final class MiscViewModelFactory implements Factory<MiscViewModel> {
  private final Provider<MiscUtils> miscUtilsProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public MiscViewModelFactory(Provider<MiscUtils> miscUtilsProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.miscUtilsProvider = miscUtilsProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Each call reads both providers again, so the view model gets whatever MiscUtils and
   * SchedulersProvider they hand out at that time.
   */
  @Override
  public MiscViewModel get() {
    return newInstance(miscUtilsProvider.get(), schedulersProvider.get());
  }

  public static MiscViewModelFactory create(Provider<MiscUtils> miscUtilsProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new MiscViewModelFactory(miscUtilsProvider, schedulersProvider);
  }

  public static MiscViewModel newInstance(MiscUtils miscUtils, SchedulersProvider schedulersProvider) {
    return new MiscViewModel(miscUtils, schedulersProvider);
  }
}
