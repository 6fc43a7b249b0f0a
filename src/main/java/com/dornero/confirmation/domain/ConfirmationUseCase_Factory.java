/*
 * Dagger factory for ConfirmationUseCase. It holds one provider of a remote source and builds a
 * new use case from it on each get call.
 */
package com.dornero.confirmation.domain;

import com.dornero.confirmation.domain.port.ConfirmationRemoteSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmationUseCase_Factory implements Factory<ConfirmationUseCase> {
  /**
   * The wildcard lets a provider of any subtype of ConfirmationRemoteSource be passed in.
   */
  private final Provider<? extends ConfirmationRemoteSource> confirmationRemoteSourceProvider;

  public ConfirmationUseCase_Factory(Provider<? extends ConfirmationRemoteSource> confirmationRemoteSourceProvider) {
    this.confirmationRemoteSourceProvider = confirmationRemoteSourceProvider;
  }

  @Override
  public ConfirmationUseCase get() {
    return new ConfirmationUseCase(confirmationRemoteSourceProvider.get());
  }

  public static ConfirmationUseCase_Factory create(Provider<? extends ConfirmationRemoteSource> confirmationRemoteSourceProvider) {
    return new ConfirmationUseCase_Factory(confirmationRemoteSourceProvider);
  }
}
