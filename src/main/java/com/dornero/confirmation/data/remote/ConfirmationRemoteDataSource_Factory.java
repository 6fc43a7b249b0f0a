/*
 * Dagger factory for ConfirmationRemoteDataSource. It keeps a provider for the ConfirmationService
 * and one for the IO Scheduler, and each get call pulls a value from both and builds a new data
 * source.
 */
package com.dornero.confirmation.data.remote;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmationRemoteDataSource_Factory implements Factory<ConfirmationRemoteDataSource> {
  private final Provider<ConfirmationService> confirmationServiceProvider;
  private final Provider<Scheduler> ioThreadProvider;

  public ConfirmationRemoteDataSource_Factory(Provider<ConfirmationService> confirmationServiceProvider, Provider<Scheduler> ioThreadProvider) {
    this.confirmationServiceProvider = confirmationServiceProvider;
    this.ioThreadProvider = ioThreadProvider;
  }

  @Override
  public ConfirmationRemoteDataSource get() {
    // The service goes first and the scheduler second, matching the data source's constructor.
    return new ConfirmationRemoteDataSource(confirmationServiceProvider.get(), ioThreadProvider.get());
  }

  public static ConfirmationRemoteDataSource_Factory create(Provider<ConfirmationService> confirmationServiceProvider, Provider<Scheduler> ioThreadProvider) {
    return new ConfirmationRemoteDataSource_Factory(confirmationServiceProvider, ioThreadProvider);
  }
}
