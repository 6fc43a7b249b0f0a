/*
 * Builds CartItemsViewModel instances for Dagger. The eleven providers are stored at construction.
 * Each get() call draws one object from every provider and hands them, in a fixed order, to
 * newPresenter, which calls the view model constructor. The static create and newPresenter let
 * callers build the factory or the view model without going through get().
 */
package com.dornero.cart.presentation;

import com.dornero.cart.domain.CartItemsInteractor;
import com.dornero.cart.domain.CartItemsModificationInteractor;
import com.dornero.cart.interaction.tracker.FrozenCartEventsTracker;
import com.dornero.cart.presentation.image.CartImageMapper;
import com.dornero.cart.presentation.tracking.CartItemsErrorTracker;
import com.dornero.cart.presentation.tracking.CartItemsEventTracker;
import com.dornero.cart.presentation.tracking.CartItemsTracker;
import com.dornero.orderpipe.common.mapper.OrderPipeMapper;
import com.dornero.premium.mapper.LoyaltySubscriptionMapper;
import com.dornero.promotion.presentation.PromotionMapper;
import com.garrinia.core.base.scheduler.SchedulersProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached between calls, so each get() yields a new view model built from whatever the
 * providers return at that moment.
 */
public final class CartPresenterFactory implements Factory<CartItemsViewModel> {
  /**
   * Each provider field feeds exactly one constructor argument; all are set once in the
   * constructor and never reassigned.
   */
  public final Provider<CartItemsInteractor> cartItemsInteractorProvider;

  public final Provider<CartItemsModificationInteractor> modificationInteractorProvider;

  public final Provider<CartItemsEventTracker> eventTrackerProvider;

  public final Provider<CartItemsTracker> trackerProvider;

  public final Provider<CartItemsErrorTracker> errorTrackerProvider;

  public final Provider<FrozenCartEventsTracker> frozenEventsTrackerProvider;

  public final Provider<CartImageMapper> imageMapperProvider;

  public final Provider<LoyaltySubscriptionMapper> premiumMapperProvider;

  public final Provider<OrderPipeMapper> orderPipeMapperProvider;

  public final Provider<PromotionMapper> promotionPresenterProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until get() runs.
   */
  public CartPresenterFactory(
      Provider<CartItemsInteractor> cartItemsInteractorProvider,
      Provider<CartItemsModificationInteractor> modificationInteractorProvider,
      Provider<CartItemsEventTracker> eventTrackerProvider,
      Provider<CartItemsTracker> trackerProvider,
      Provider<CartItemsErrorTracker> errorTrackerProvider,
      Provider<FrozenCartEventsTracker> frozenEventsTrackerProvider,
      Provider<CartImageMapper> imageMapperProvider,
      Provider<LoyaltySubscriptionMapper> premiumMapperProvider,
      Provider<OrderPipeMapper> orderPipeMapperProvider,
      Provider<PromotionMapper> promotionPresenterProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.cartItemsInteractorProvider = cartItemsInteractorProvider;
    this.modificationInteractorProvider = modificationInteractorProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.trackerProvider = trackerProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.frozenEventsTrackerProvider = frozenEventsTrackerProvider;
    this.imageMapperProvider = imageMapperProvider;
    this.premiumMapperProvider = premiumMapperProvider;
    this.orderPipeMapperProvider = orderPipeMapperProvider;
    this.promotionPresenterProvider = promotionPresenterProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Calls every provider's get() on each invocation; whether that returns a shared or fresh object
   * depends on how each provider is bound.
   */
  @Override
  public CartItemsViewModel get() {
    // Arguments follow newPresenter's parameter order; every parameter has a distinct type, so a
    // misordering would fail to compile rather than silently swap dependencies.
    return newPresenter(cartItemsInteractorProvider.get(), modificationInteractorProvider.get(), eventTrackerProvider.get(), trackerProvider.get(), errorTrackerProvider.get(), frozenEventsTrackerProvider.get(), imageMapperProvider.get(), premiumMapperProvider.get(), orderPipeMapperProvider.get(), promotionPresenterProvider.get(), schedulersProvider.get());
  }

  /**
   * Static form of the constructor, taking the same providers in the same order.
   */
  public static CartPresenterFactory create(
      Provider<CartItemsInteractor> cartItemsInteractorProvider,
      Provider<CartItemsModificationInteractor> modificationInteractorProvider,
      Provider<CartItemsEventTracker> eventTrackerProvider,
      Provider<CartItemsTracker> trackerProvider,
      Provider<CartItemsErrorTracker> errorTrackerProvider,
      Provider<FrozenCartEventsTracker> frozenEventsTrackerProvider,
      Provider<CartImageMapper> imageMapperProvider,
      Provider<LoyaltySubscriptionMapper> premiumMapperProvider,
      Provider<OrderPipeMapper> orderPipeMapperProvider,
      Provider<PromotionMapper> promotionPresenterProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new CartPresenterFactory(cartItemsInteractorProvider, modificationInteractorProvider, eventTrackerProvider, trackerProvider, errorTrackerProvider, frozenEventsTrackerProvider, imageMapperProvider, premiumMapperProvider, orderPipeMapperProvider, promotionPresenterProvider, schedulersProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, bypassing the providers;
   * the order matches the CartItemsViewModel constructor call below.
   */
  public static CartItemsViewModel newPresenter(
      CartItemsInteractor cartItemsInteractor,
      CartItemsModificationInteractor modificationInteractor, CartItemsEventTracker eventTracker,
      CartItemsTracker tracker, CartItemsErrorTracker errorTracker,
      FrozenCartEventsTracker frozenEventsTracker, CartImageMapper imageMapper,
      LoyaltySubscriptionMapper premiumMapper, OrderPipeMapper orderPipeMapper,
      PromotionMapper promotionPresenter, SchedulersProvider schedulersProvider) {
    return new CartItemsViewModel(cartItemsInteractor, modificationInteractor, eventTracker, tracker, errorTracker, frozenEventsTracker, imageMapper, premiumMapper, orderPipeMapper, promotionPresenter, schedulersProvider);
  }
}
