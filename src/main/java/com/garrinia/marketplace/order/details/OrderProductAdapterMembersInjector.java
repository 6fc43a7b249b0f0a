/*
 * Copies the resource provider and price formatter from Dagger providers into the adapter's public
 * fields, calling get on each provider once per injectMembers call. Each static method sets one
 * field and can be called on its own.
 */
package com.garrinia.marketplace.order.details;

import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OrderProductAdapterMembersInjector implements MembersInjector<OrderProductAdapter> {
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<PriceFormatter> priceFormatter;

  public OrderProductAdapterMembersInjector(Provider<ResourceProvider> resourceProvider,
      Provider<PriceFormatter> priceFormatter) {
    this.resourceProvider = resourceProvider;
    this.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(OrderProductAdapter instance) {
    injectResourceProvider(instance, resourceProvider.get());
    injectPriceFormatter(instance, priceFormatter.get());
  }

  public static void injectResourceProvider(OrderProductAdapter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectPriceFormatter(OrderProductAdapter instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
