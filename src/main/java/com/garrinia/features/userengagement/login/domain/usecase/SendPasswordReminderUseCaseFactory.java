/*
 * Builds a new SendPasswordReminderUseCase on every get() from a LocaleManager and a
 * PasswordReminderRepository. Both dependencies are pulled from their providers at the moment of
 * the call, so the use case gets whatever those providers yield then, for example a fresh
 * repository if that provider builds one per call.
 */
package com.garrinia.features.userengagement.login.domain.usecase;

import com.garrinia.features.userengagement.login.domain.PasswordReminderRepository;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link SendPasswordReminderUseCase}: a new use case on every get().
 */
public final class SendPasswordReminderUseCaseFactory implements Factory<SendPasswordReminderUseCase> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PasswordReminderRepository> repositoryProvider;

  public SendPasswordReminderUseCaseFactory(Provider<LocaleManager> localeManagerProvider,
      Provider<PasswordReminderRepository> repositoryProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SendPasswordReminderUseCaseFactory create(Provider<LocaleManager> localeManagerProvider,
      Provider<PasswordReminderRepository> repositoryProvider) {
    return new SendPasswordReminderUseCaseFactory(localeManagerProvider, repositoryProvider);
  }

  public static SendPasswordReminderUseCase newInstance(LocaleManager localeManager,
      PasswordReminderRepository repository) {
    // Argument order follows the use case constructor: locale manager first, then repository.
    return new SendPasswordReminderUseCase(localeManager, repository);
  }

  @Override
  public SendPasswordReminderUseCase get() {
    // Each provider is asked exactly once per get(), locale manager before repository.
    return newInstance(localeManagerProvider.get(), repositoryProvider.get());
  }
}
