/*
 * Hands the dependency graph a new UpdateCrmOptInUseCase on each get, taking a locale manager and
 * a repository from their providers at that moment.
 */
package com.dornero.features.userengagement.welcome.domain.usecase;

import com.dornero.features.userengagement.welcome.domain.WelcomeRepository;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an UpdateCrmOptInUseCase from the locale manager and the repository.
 */
public final class UpdateCrmOptInUseCaseFactory implements Factory<UpdateCrmOptInUseCase> {
  public final Provider<LocaleManager> localeManagerProvider;
  public final Provider<WelcomeRepository> repositoryProvider;

  public UpdateCrmOptInUseCaseFactory(Provider<LocaleManager> localeManagerProvider,
      Provider<WelcomeRepository> repositoryProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateCrmOptInUseCase get() {
    // The arguments follow the constructor's order, locale manager first; swapping the two
    // providers would not compile since their types differ.
    return newInstance(localeManagerProvider.get(), repositoryProvider.get());
  }

  public static UpdateCrmOptInUseCaseFactory create(Provider<LocaleManager> localeManagerProvider,
      Provider<WelcomeRepository> repositoryProvider) {
    return new UpdateCrmOptInUseCaseFactory(localeManagerProvider, repositoryProvider);
  }

  /**
   * Callable directly with both dependencies in hand; the use case later reads the site ID from
   * the locale manager on each invocation.
   */
  public static UpdateCrmOptInUseCase newInstance(LocaleManager localeManager,
      WelcomeRepository repository) {
    return new UpdateCrmOptInUseCase(localeManager, repository);
  }
}
