package com.garrinia.features.launcher;

import android.content.Context;

import com.garrinia.datasource.RegistrationInfoStore;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link GeneralParametersSaver}: a new saver on every get().
 */
public final class GeneralParametersSaverFactory implements Factory<GeneralParametersSaver> {
  private final Provider<Context> contextProvider;

  private final Provider<ModificationDateStorage> modificationDateStorageProvider;

  private final Provider<RegistrationInfoStore> registrationInfoStoreProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public GeneralParametersSaverFactory(Provider<Context> contextProvider,
      Provider<ModificationDateStorage> modificationDateStorageProvider,
      Provider<RegistrationInfoStore> registrationInfoStoreProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.contextProvider = contextProvider;
    this.modificationDateStorageProvider = modificationDateStorageProvider;
    this.registrationInfoStoreProvider = registrationInfoStoreProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  public static GeneralParametersSaverFactory create(Provider<Context> contextProvider,
      Provider<ModificationDateStorage> modificationDateStorageProvider,
      Provider<RegistrationInfoStore> registrationInfoStoreProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new GeneralParametersSaverFactory(contextProvider, modificationDateStorageProvider,
        registrationInfoStoreProvider, localeManagerProvider);
  }

  public static GeneralParametersSaver newInstance(Context context,
      ModificationDateStorage modificationDateStorage, RegistrationInfoStore registrationInfoStore,
      LocaleManager localeManager) {
    return new GeneralParametersSaver(context, modificationDateStorage, registrationInfoStore,
        localeManager);
  }

  @Override
  public GeneralParametersSaver get() {
    return newInstance(contextProvider.get(), modificationDateStorageProvider.get(),
        registrationInfoStoreProvider.get(), localeManagerProvider.get());
  }
}
