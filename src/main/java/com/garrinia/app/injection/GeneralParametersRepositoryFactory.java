/*
 * Builds a GeneralParametersRepository for injection. The four providers are stored at
 * construction, and each get() asks every provider for one value and passes the values to
 * newInstance, which calls the repository's constructor. create is a static alternative to the
 * constructor. newInstance builds the repository straight from plain values, with no providers
 * involved.
 */
package com.garrinia.app.injection;

import com.garrinia.features.launcher.GeneralParametersRepository;
import com.garrinia.features.launcher.ModificationDateStorage;
import com.garrinia.features.launcher.service.GeneralParametersService;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link GeneralParametersRepository}: a new repository on every get().
 */
public final class GeneralParametersRepositoryFactory implements Factory<GeneralParametersRepository> {
  private final Provider<GeneralParametersService> generalParametersServiceProvider;

  /**
   * This provider is typed Integer, but newInstance takes an int, so get() unboxes the value, and
   * a null from this provider throws NullPointerException.
   */
  private final Provider<Integer> platformIdProvider;

  private final Provider<ModificationDateStorage> modificationDateStorageProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public GeneralParametersRepositoryFactory(
      Provider<GeneralParametersService> generalParametersServiceProvider,
      Provider<Integer> platformIdProvider,
      Provider<ModificationDateStorage> modificationDateStorageProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.generalParametersServiceProvider = generalParametersServiceProvider;
    this.platformIdProvider = platformIdProvider;
    this.modificationDateStorageProvider = modificationDateStorageProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  public static GeneralParametersRepositoryFactory create(
      Provider<GeneralParametersService> generalParametersServiceProvider,
      Provider<Integer> platformIdProvider,
      Provider<ModificationDateStorage> modificationDateStorageProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new GeneralParametersRepositoryFactory(generalParametersServiceProvider,
        platformIdProvider, modificationDateStorageProvider, localeManagerProvider);
  }

  /**
   * The parameters follow the repository constructor's order: service, platform id, date storage,
   * locale manager.
   */
  public static GeneralParametersRepository newInstance(
      GeneralParametersService generalParametersService, int platformId,
      ModificationDateStorage modificationDateStorage, LocaleManager localeManager) {
    return new GeneralParametersRepository(generalParametersService, platformId,
        modificationDateStorage, localeManager);
  }

  @Override
  public GeneralParametersRepository get() {
    // Java evaluates arguments left to right, so the providers are asked in this order. The order
    // matters only if a provider has side effects.
    return newInstance(generalParametersServiceProvider.get(), platformIdProvider.get(),
        modificationDateStorageProvider.get(), localeManagerProvider.get());
  }
}
