/*
 * Dagger factory for SchedulersProvider. Both get and provideSchedulersProvider delegate to
 * SchedulersModule, and create returns the one shared instance kept in InstanceHolder.
 */
package com.garrinia.core.base.scheduler;

import dagger.internal.Factory;

public final class SchedulersProviderFactory implements Factory<SchedulersProvider> {
  @Override
  public SchedulersProvider get() {
    return provideSchedulersProvider();
  }

  public static SchedulersProviderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static SchedulersProvider provideSchedulersProvider() {
    // checkNotNullFromProvides throws if the module method returns null, so callers never get a
    // null provider.
    return dagger.internal.Preconditions.checkNotNullFromProvides(SchedulersModule.provideSchedulersProvider());
  }

  public static final class InstanceHolder {
    public static final SchedulersProviderFactory INSTANCE = new SchedulersProviderFactory();

    public static SchedulersProviderFactory getInstance() {
      return INSTANCE;
    }
  }
}
