/*
 * Supplies AdvertisingIdProvider objects for Dagger: get asks the context provider for a Context
 * and hands it to newInstance, which calls the constructor.
 */
package com.garrinia.vpcore.validation.provider;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdvertisingIdProviderFactory implements Factory<AdvertisingIdProvider> {
  /**
   * Queried once per get.
   */
  private final Provider<Context> contextProvider;

  public AdvertisingIdProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdvertisingIdProvider get() {
    // Nothing is kept between calls, so each get yields a provider of its own.
    return newInstance(contextProvider.get());
  }

  public static AdvertisingIdProviderFactory create(Provider<Context> contextProvider) {
    return new AdvertisingIdProviderFactory(contextProvider);
  }

  public static AdvertisingIdProvider newInstance(Context context) {
    return new AdvertisingIdProvider(context);
  }
}
