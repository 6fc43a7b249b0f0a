/*
 * Dagger factory for the computation Scheduler. Both get and provideScheduler delegate to
 * SchedulersModule, and create returns the single shared instance kept in InstanceHolder.
 */
package com.garrinia.core.base.scheduler;

import dagger.internal.Factory;

public final class ComputationSchedulerFactory implements Factory<io.reactivex.Scheduler> {
  @Override
  public io.reactivex.Scheduler get() {
    return provideScheduler();
  }

  public static ComputationSchedulerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static io.reactivex.Scheduler provideScheduler() {
    // A null from the module method makes checkNotNullFromProvides throw, so a null scheduler is
    // never handed out.
    return dagger.internal.Preconditions.checkNotNullFromProvides(SchedulersModule.provideComputationScheduler());
  }

  public static final class InstanceHolder {
    public static final ComputationSchedulerFactory INSTANCE = new ComputationSchedulerFactory();

    public static ComputationSchedulerFactory getInstance() {
      return INSTANCE;
    }
  }
}
