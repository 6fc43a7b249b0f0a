/*
 * Dagger-style factory of GeneralParametersSaver that holds one provider per constructor argument.
 * get() asks every provider afresh and passes the results to newInstance, so each call yields a
 * separate saver built from whatever the providers return at that moment. create() only wraps the
 * providers. newInstance() builds a saver from ready arguments, with no provider involved.
 */
package com.garrinia.features.launcher;

import android.content.Context;

import com.dornero.vpcore.translation.tool.data.local.TranslationDatabase;
import com.garrinia.datasource.RegistrationInfoStore;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link GeneralParametersSaver}: a new saver on every get().
 */
public final class GeneralParametersSaverFactory implements Factory<GeneralParametersSaver> {
  /**
   * Providers rather than instances, so nothing is resolved until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ModificationDateStorage> modificationDateStorageProvider;

  private final Provider<RegistrationInfoStore> registrationInfoStoreProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<TranslationDatabase> translationDatabaseProvider;

  public GeneralParametersSaverFactory(Provider<Context> contextProvider,
      Provider<ModificationDateStorage> modificationDateStorageProvider,
      Provider<RegistrationInfoStore> registrationInfoStoreProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<TranslationDatabase> translationDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.modificationDateStorageProvider = modificationDateStorageProvider;
    this.registrationInfoStoreProvider = registrationInfoStoreProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.translationDatabaseProvider = translationDatabaseProvider;
  }

  /**
   * Only stores the providers; none of them is called here.
   */
  public static GeneralParametersSaverFactory create(Provider<Context> contextProvider,
      Provider<ModificationDateStorage> modificationDateStorageProvider,
      Provider<RegistrationInfoStore> registrationInfoStoreProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<TranslationDatabase> translationDatabaseProvider) {
    return new GeneralParametersSaverFactory(contextProvider, modificationDateStorageProvider,
        registrationInfoStoreProvider, localeManagerProvider, translationDatabaseProvider);
  }

  /**
   * Callable directly with arguments already built. No argument is checked for null here.
   */
  public static GeneralParametersSaver newInstance(Context context,
      ModificationDateStorage modificationDateStorage, RegistrationInfoStore registrationInfoStore,
      LocaleManager localeManager, TranslationDatabase translationDatabase) {
    return new GeneralParametersSaver(context, modificationDateStorage, registrationInfoStore,
        localeManager, translationDatabase);
  }

  @Override
  public GeneralParametersSaver get() {
    // Providers are called in constructor order, and one that throws stops the saver from being
    // built. A provider that returns the same object each time makes successive savers share it.
    return newInstance(contextProvider.get(), modificationDateStorageProvider.get(),
        registrationInfoStoreProvider.get(), localeManagerProvider.get(), translationDatabaseProvider.get());
  }
}
