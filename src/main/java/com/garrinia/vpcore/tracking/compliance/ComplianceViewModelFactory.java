/*
 * Supplies ComplianceViewModel instances for dependency injection: it keeps providers for the
 * OneTrust interactor and the schedulers, and each get() reads both providers and builds the view
 * model through newInstance.
 */
package com.garrinia.vpcore.tracking.compliance;

import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.vpcore.tracking.onetrust.OneTrustInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplianceViewModelFactory implements Factory<ComplianceViewModel> {
  private final Provider<OneTrustInteractor> oneTrustInteractorProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public ComplianceViewModelFactory(Provider<OneTrustInteractor> oneTrustInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.oneTrustInteractorProvider = oneTrustInteractorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Asks both providers on every call, so each call constructs a new view model.
   */
  @Override
  public ComplianceViewModel get() {
    return newInstance(oneTrustInteractorProvider.get(), schedulersProvider.get());
  }

  public static ComplianceViewModelFactory create(
      Provider<OneTrustInteractor> oneTrustInteractorProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ComplianceViewModelFactory(oneTrustInteractorProvider, schedulersProvider);
  }

  /**
   * The one place the view model is constructed; get() and any caller holding ready dependencies
   * both lead here.
   */
  public static ComplianceViewModel newInstance(OneTrustInteractor oneTrustInteractor,
      SchedulersProvider schedulersProvider) {
    return new ComplianceViewModel(oneTrustInteractor, schedulersProvider);
  }
}
