package com.garrinia.ws.service;

import checks.DeliveryInformationViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.I_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory implements Factory<OrderPipeCartService> {
  private final Provider<I_2> retrofitProvider;

  public OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory(
      Provider<I_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderPipeCartService get() {
    // Each get calls the retrofit provider again. Any reuse depends on that provider, not on this
    // factory.
    return provideOrderPipeCartService(retrofitProvider.get());
  }

  public static OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory create(
      Provider<I_2> retrofitProvider) {
    return new OrderPipeCartServiceModule_ProvideOrderPipeCartServiceFactory(retrofitProvider);
  }

  /**
   * Builds the service through the module, then passes it to
   * DeliveryInformationViewHolder.checkNotNull before returning it.
   */
  public static OrderPipeCartService provideOrderPipeCartService(I_2 retrofit) {
    OrderPipeCartService service = OrderPipeCartServiceModule.provideOrderPipeCartService(retrofit);
    DeliveryInformationViewHolder.checkNotNull(service);
    return service;
  }
}
