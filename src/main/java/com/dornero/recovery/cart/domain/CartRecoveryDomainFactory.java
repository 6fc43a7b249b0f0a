/*
 * Builds CartRecoveryInteractor for the dependency graph: get reads a CartRecoveryRepositoryImpl
 * from repositoryProvider and wraps it in a new interactor, so each call yields a new interactor
 * over whatever repository the provider returns.
 */
package com.dornero.recovery.cart.domain;

import com.dornero.recovery.cart.data.CartRecoveryRepositoryImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRecoveryDomainFactory implements Factory<CartRecoveryInteractor> {
  private final Provider<CartRecoveryRepositoryImpl> repositoryProvider;

  public CartRecoveryDomainFactory(Provider<CartRecoveryRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CartRecoveryInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Only stores the provider; the repository is read at each get.
   */
  public static CartRecoveryDomainFactory create(Provider<CartRecoveryRepositoryImpl> repositoryProvider) {
    return new CartRecoveryDomainFactory(repositoryProvider);
  }

  public static CartRecoveryInteractor newInstance(CartRecoveryRepositoryImpl repository) {
    return new CartRecoveryInteractor(repository);
  }
}
