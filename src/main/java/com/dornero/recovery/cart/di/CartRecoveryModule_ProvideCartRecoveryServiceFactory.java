/*
 * Hands the dependency graph the recovery service from CartRecoveryModule: get reads a Retrofit
 * from retrofitProvider at each call and passes it through provideCartRecoveryService, so each
 * call builds a new signed client and service.
 */
package com.dornero.recovery.cart.di;

import com.dornero.recovery.cart.data.remote.CartRecoveryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CartRecoveryModule_ProvideCartRecoveryServiceFactory implements Factory<CartRecoveryService> {
  private final Provider<Retrofit> retrofitProvider;

  public CartRecoveryModule_ProvideCartRecoveryServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartRecoveryService get() {
    return provideCartRecoveryService(retrofitProvider.get());
  }

  public static CartRecoveryModule_ProvideCartRecoveryServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new CartRecoveryModule_ProvideCartRecoveryServiceFactory(retrofitProvider);
  }

  public static CartRecoveryService provideCartRecoveryService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, instead
    // of handing null on.
    return Preconditions.checkNotNullFromProvides(CartRecoveryModule.provideCartRecoveryService(retrofit));
  }
}
