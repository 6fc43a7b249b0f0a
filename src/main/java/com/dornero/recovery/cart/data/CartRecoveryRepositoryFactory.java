/*
 * Builds CartRecoveryRepositoryImpl for the dependency graph: get reads one CartRecoveryRemoteImpl
 * from remoteProvider and hands it to newInstance, which wraps it in a new repository; nothing is
 * kept, so each get yields a fresh repository.
 */
package com.dornero.recovery.cart.data;

import com.dornero.recovery.cart.data.remote.CartRecoveryRemoteImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRecoveryRepositoryFactory implements Factory<CartRecoveryRepositoryImpl> {
  private final Provider<CartRecoveryRemoteImpl> remoteProvider;

  public CartRecoveryRepositoryFactory(Provider<CartRecoveryRemoteImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public CartRecoveryRepositoryImpl get() {
    // The remote is read from the provider at each call, not when the factory is built.
    return newInstance(remoteProvider.get());
  }

  public static CartRecoveryRepositoryFactory create(Provider<CartRecoveryRemoteImpl> remoteProvider) {
    return new CartRecoveryRepositoryFactory(remoteProvider);
  }

  public static CartRecoveryRepositoryImpl newInstance(CartRecoveryRemoteImpl remote) {
    return new CartRecoveryRepositoryImpl(remote);
  }
}
