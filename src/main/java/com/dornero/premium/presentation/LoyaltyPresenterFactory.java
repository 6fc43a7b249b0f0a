/*
 * Builds PremiumBannerViewModel instances for Dagger from three providers: a LoyaltyRepository, an
 * ExceptionTracker and a SchedulersProvider. create only wraps the providers, and nothing is
 * resolved until get pulls one value from each provider and hands them to newInstance.
 */
package com.dornero.premium.presentation;

import com.dornero.premium.domain.LoyaltyRepository;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.vpcore.tracking.ExceptionTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoyaltyPresenterFactory implements Factory<PremiumBannerViewModel> {
  public final Provider<LoyaltyRepository> domainProvider;

  public final Provider<ExceptionTracker> trackerProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public LoyaltyPresenterFactory(Provider<LoyaltyRepository> domainProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.domainProvider = domainProvider;
    this.trackerProvider = trackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static LoyaltyPresenterFactory create(Provider<LoyaltyRepository> domainProvider,
      Provider<ExceptionTracker> trackerProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new LoyaltyPresenterFactory(domainProvider, trackerProvider, schedulersProvider);
  }

  /**
   * Constructs the view model directly from ready values, so a caller that holds instances rather
   * than providers can skip the factory.
   */
  public static PremiumBannerViewModel newInstance(LoyaltyRepository domain,
      ExceptionTracker tracker, SchedulersProvider schedulersProvider) {
    return new PremiumBannerViewModel(domain, tracker, schedulersProvider);
  }

  @Override
  public PremiumBannerViewModel get() {
    // Calls every provider on each get, so whether instances are shared depends on how those
    // providers are scoped.
    return newInstance(domainProvider.get(), trackerProvider.get(), schedulersProvider.get());
  }
}
