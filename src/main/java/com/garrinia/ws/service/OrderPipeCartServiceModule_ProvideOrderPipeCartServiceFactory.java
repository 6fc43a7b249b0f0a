/*
 * Dagger factory for the order pipe cart service. create wraps a Retrofit provider, and each get
 * resolves it and builds the service through the module. The static provide method checks the
 * result before returning it.
 */
package com.garrinia.ws.service;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory implements Factory<OrderPipeCartService> {
  private final Provider<Retrofit> retrofitProvider;

  public OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderPipeCartService get() {
    // The provider is queried on every call, so each get may build a separate service.
    return provideOrderPipeCartService(retrofitProvider.get());
  }

  public static OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory(retrofitProvider);
  }

  /**
   * Builds the service through the module, then passes it to
   * Preconditions.checkNotNullFromProvides before returning it.
   */
  public static OrderPipeCartService provideOrderPipeCartService(Retrofit retrofit) {
    OrderPipeCartService service = OrderPipeCartServiceModule.provideOrderPipeCartService(retrofit);
    // A null result from the module raises NullPointerException here instead of being injected.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
