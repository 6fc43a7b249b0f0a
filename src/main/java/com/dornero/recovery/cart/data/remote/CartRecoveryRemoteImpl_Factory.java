/*
 * Builds CartRecoveryRemoteImpl for the dependency graph from two providers, the recovery web
 * service and CartInteractionApi. get reads both at each call and passes them, service first, to
 * newInstance, so every call creates a new remote whose recoverableItems is null until its own
 * fetchCart succeeds.
 */
package com.dornero.recovery.cart.data.remote;

import com.dornero.cart.interaction.data.remote.CartInteractionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRecoveryRemoteImpl_Factory implements Factory<CartRecoveryRemoteImpl> {
  private final Provider<CartRecoveryService> serviceProvider;

  private final Provider<CartInteractionApi> cartInteractionApiProvider;

  public CartRecoveryRemoteImpl_Factory(Provider<CartRecoveryService> serviceProvider,
      Provider<CartInteractionApi> cartInteractionApiProvider) {
    this.serviceProvider = serviceProvider;
    this.cartInteractionApiProvider = cartInteractionApiProvider;
  }

  @Override
  public CartRecoveryRemoteImpl get() {
    return newInstance(serviceProvider.get(), cartInteractionApiProvider.get());
  }

  /**
   * Only stores the providers; nothing is read from them until get.
   */
  public static CartRecoveryRemoteImpl_Factory create(Provider<CartRecoveryService> serviceProvider,
      Provider<CartInteractionApi> cartInteractionApiProvider) {
    return new CartRecoveryRemoteImpl_Factory(serviceProvider, cartInteractionApiProvider);
  }

  public static CartRecoveryRemoteImpl newInstance(CartRecoveryService service,
      CartInteractionApi cartInteractionApi) {
    return new CartRecoveryRemoteImpl(service, cartInteractionApi);
  }
}
