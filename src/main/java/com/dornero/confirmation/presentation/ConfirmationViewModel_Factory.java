/*
 * Dagger factory for ConfirmationViewModel. It stores four providers, and on each get call it
 * pulls one value from each and builds a new view model, so this class never reuses a view model
 * itself.
 */
package com.dornero.confirmation.presentation;

import com.dornero.confirmation.domain.ConfirmationUseCase;
import com.garrinia.vpcore.tracking.ExceptionTracker;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmationViewModel_Factory implements Factory<ConfirmationViewModel> {
  private final Provider<ConfirmationUseCase> confirmationUseCaseProvider;
  private final Provider<ConfirmationUseCaseMapper> confirmationUseCaseMapperProvider;
  /**
   * errorTrackingProvider supplies the ExceptionTracker. Its name differs from the type, but its
   * value goes to the view model's third parameter.
   */
  private final Provider<ExceptionTracker> errorTrackingProvider;
  private final Provider<SchedulersProvider> schedulersProvider;

  public ConfirmationViewModel_Factory(Provider<ConfirmationUseCase> confirmationUseCaseProvider, Provider<ConfirmationUseCaseMapper> confirmationUseCaseMapperProvider, Provider<ExceptionTracker> errorTrackingProvider, Provider<SchedulersProvider> schedulersProvider) {
    this.confirmationUseCaseProvider = confirmationUseCaseProvider;
    this.confirmationUseCaseMapperProvider = confirmationUseCaseMapperProvider;
    this.errorTrackingProvider = errorTrackingProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ConfirmationViewModel get() {
    // Arguments go in the constructor's order: use case, mapper, exception tracker, then
    // schedulers provider.
    return new ConfirmationViewModel(confirmationUseCaseProvider.get(), confirmationUseCaseMapperProvider.get(), errorTrackingProvider.get(), schedulersProvider.get());
  }

  /**
   * create only wraps the constructor and takes the providers in the same order.
   */
  public static ConfirmationViewModel_Factory create(Provider<ConfirmationUseCase> confirmationUseCaseProvider, Provider<ConfirmationUseCaseMapper> confirmationUseCaseMapperProvider, Provider<ExceptionTracker> errorTrackingProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new ConfirmationViewModel_Factory(confirmationUseCaseProvider, confirmationUseCaseMapperProvider, errorTrackingProvider, schedulersProvider);
  }
}
