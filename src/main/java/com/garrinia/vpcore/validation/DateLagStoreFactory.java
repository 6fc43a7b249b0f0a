/*
 * Supplies DateLagStore instances to Dagger: get asks the context provider for a Context and
 * passes it to the constructor through newInstance.
 */
package com.garrinia.vpcore.validation;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DateLagStoreFactory implements Factory<DateLagStore> {
  private final Provider<Context> contextProvider;

  public DateLagStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateLagStore get() {
    // Caches nothing, so each call builds a new store from the current Context.
    return newInstance(contextProvider.get());
  }

  public static DateLagStoreFactory create(Provider<Context> contextProvider) {
    return new DateLagStoreFactory(contextProvider);
  }

  /**
   * Builds a store straight from a Context, without any provider.
   */
  public static DateLagStore newInstance(Context context) {
    return new DateLagStore(context);
  }
}
