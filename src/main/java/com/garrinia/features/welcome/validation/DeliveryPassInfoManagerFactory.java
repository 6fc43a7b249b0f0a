/*
 * Supplies DeliveryPassInfoManager to Dagger. get reads contextProvider at each call and passes
 * that context to newInstance, which callers already holding a context can also use. create only
 * wraps a provider without calling it.
 */
package com.garrinia.features.welcome.validation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link DeliveryPassInfoManager}: a new manager on every get().
 */
public final class DeliveryPassInfoManagerFactory implements Factory<DeliveryPassInfoManager> {
  private final Provider<Context> contextProvider;

  public DeliveryPassInfoManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DeliveryPassInfoManagerFactory create(Provider<Context> contextProvider) {
    return new DeliveryPassInfoManagerFactory(contextProvider);
  }

  public static DeliveryPassInfoManager newInstance(Context context) {
    return new DeliveryPassInfoManager(context);
  }

  @Override
  public DeliveryPassInfoManager get() {
    return newInstance(contextProvider.get());
  }
}
