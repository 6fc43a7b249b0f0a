/*
 * Hands the dependency graph a new OptInUseCase on each get; the repository is taken from its
 * provider at that moment.
 */
package com.dornero.features.userengagement.welcome.domain.usecase;

import com.dornero.features.userengagement.welcome.domain.WelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an OptInUseCase from the repository.
 */
public final class OptInUseCaseFactory implements Factory<OptInUseCase> {
  public final Provider<WelcomeRepository> repositoryProvider;

  public OptInUseCaseFactory(Provider<WelcomeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OptInUseCase get() {
    // Whether repositories are shared depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static OptInUseCaseFactory create(Provider<WelcomeRepository> repositoryProvider) {
    return new OptInUseCaseFactory(repositoryProvider);
  }

  /**
   * Builds the use case straight from a repository already in hand, with no provider involved.
   */
  public static OptInUseCase newInstance(WelcomeRepository repository) {
    return new OptInUseCase(repository);
  }
}
