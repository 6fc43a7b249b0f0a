package com.garrinia.core.base.scheduler;

import dagger.internal.Factory;

/**
 * Holds no state; each get() asks SchedulersModule for the IO scheduler again.
 */
public final class IoSchedulerFactory implements Factory<io.reactivex.g> {
  @Override
  public io.reactivex.g get() {
    return provideScheduler();
  }

  public static IoSchedulerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static io.reactivex.g provideScheduler() {
    return dagger.internal.e.e(SchedulersModule.provideIoScheduler());
  }

  /**
   * INSTANCE is created once, when getInstance first loads this holder class.
   */
  public static final class InstanceHolder {
    public static final IoSchedulerFactory INSTANCE = new IoSchedulerFactory();

    public static IoSchedulerFactory getInstance() {
      return INSTANCE;
    }
  }
}
