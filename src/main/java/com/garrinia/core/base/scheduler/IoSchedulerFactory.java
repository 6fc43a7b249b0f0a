/*
 * Dagger factory for the io Scheduler. Both get and provideScheduler delegate to SchedulersModule,
 * and create returns the shared InstanceHolder instance.
 */
package com.garrinia.core.base.scheduler;

import dagger.internal.Factory;

public final class IoSchedulerFactory implements Factory<io.reactivex.Scheduler> {
  @Override
  public io.reactivex.Scheduler get() {
    return provideScheduler();
  }

  public static IoSchedulerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static io.reactivex.Scheduler provideScheduler() {
    // If the module method returns null, checkNotNullFromProvides throws instead of returning it.
    return dagger.internal.Preconditions.checkNotNullFromProvides(SchedulersModule.provideIoScheduler());
  }

  public static final class InstanceHolder {
    public static final IoSchedulerFactory INSTANCE = new IoSchedulerFactory();

    public static IoSchedulerFactory getInstance() {
      return INSTANCE;
    }
  }
}
