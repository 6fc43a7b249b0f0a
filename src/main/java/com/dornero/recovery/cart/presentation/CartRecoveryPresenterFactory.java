/*
 * Dagger factory for CartRecoveryPresenter that keeps five unresolved providers. Each get resolves
 * all of them and passes the values, in constructor order, to newInstance. The component fills
 * these slots with the data-layer interactor, the parent's refresh interactor, the events tracker
 * impl, CartRecoveryEventNames and the parent's schedulers.
 */
package com.dornero.recovery.cart.presentation;

import com.dornero.cart.interaction.domain.CartRefreshInteractor;
import com.dornero.recovery.cart.domain.CartRecoveryInteractor;
import com.dornero.recovery.presentation.tracking.CartRecoveryEventsTracker;
import com.dornero.recovery.cart.presentation.tracking.CartRecoveryTracker;
import com.garrinia.core.base.scheduler.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRecoveryPresenterFactory implements Factory<CartRecoveryPresenter> {
  /**
   * Supplies a CartRecoveryInteractor despite the field's name, and it becomes the presenter's
   * first constructor argument.
   */
  public final Provider<CartRecoveryInteractor> repositoryProvider;

  public final Provider<CartRefreshInteractor> interactorProvider;

  public final Provider<CartRecoveryEventsTracker> eventsTrackerProvider;

  public final Provider<CartRecoveryTracker> trackingProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public CartRecoveryPresenterFactory(Provider<CartRecoveryInteractor> repositoryProvider,
      Provider<CartRefreshInteractor> interactorProvider,
      Provider<CartRecoveryEventsTracker> eventsTrackerProvider,
      Provider<CartRecoveryTracker> trackingProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.interactorProvider = interactorProvider;
    this.eventsTrackerProvider = eventsTrackerProvider;
    this.trackingProvider = trackingProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static CartRecoveryPresenterFactory create(
      Provider<CartRecoveryInteractor> repositoryProvider,
      Provider<CartRefreshInteractor> interactorProvider,
      Provider<CartRecoveryEventsTracker> eventsTrackerProvider,
      Provider<CartRecoveryTracker> trackingProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new CartRecoveryPresenterFactory(repositoryProvider, interactorProvider, eventsTrackerProvider, trackingProvider, schedulersProvider);
  }

  /**
   * Builds one presenter from ready values without providers; the argument order mirrors the
   * presenter constructor.
   */
  public static CartRecoveryPresenter newInstance(CartRecoveryInteractor repository,
      CartRefreshInteractor interactor, CartRecoveryEventsTracker eventsTracker,
      CartRecoveryTracker tracking, SchedulersProvider schedulersProvider) {
    return new CartRecoveryPresenter(repository, interactor, eventsTracker, tracking, schedulersProvider);
  }

  @Override
  public CartRecoveryPresenter get() {
    // No caching happens here: every get builds a new presenter and calls each provider again, so
    // sharing depends on the providers' own scope.
    return newInstance(repositoryProvider.get(), interactorProvider.get(), eventsTrackerProvider.get(), trackingProvider.get(), schedulersProvider.get());
  }
}
