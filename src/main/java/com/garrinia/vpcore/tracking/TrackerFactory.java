package com.garrinia.vpcore.tracking;

import dagger.internal.Factory;

/** The exception tracker's factory in the generated form (DaggerConfirmationComponent). */
public final class TrackerFactory implements Factory<ExceptionTracker> {
  @Override
  public ExceptionTracker get() {
    return new ExceptionTracker();
  }

  public static TrackerFactory create() {
    return new TrackerFactory();
  }
}
