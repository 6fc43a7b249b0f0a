package com.garrinia.core.base.scheduler;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared instance serves every caller. Each get() asks SchedulersModule for
 * the computation scheduler again.
 */
public final class ComputationSchedulerFactory implements Factory<io.reactivex.g> {
  @Override
  public io.reactivex.g get() {
    return provideScheduler();
  }

  public static ComputationSchedulerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static io.reactivex.g provideScheduler() {
    return dagger.internal.e.e(SchedulersModule.provideComputationScheduler());
  }

  /**
   * Class initialization runs on the first getInstance call, which creates INSTANCE lazily and
   * only once.
   */
  public static final class InstanceHolder {
    public static final ComputationSchedulerFactory INSTANCE = new ComputationSchedulerFactory();

    public static ComputationSchedulerFactory getInstance() {
      return INSTANCE;
    }
  }
}
