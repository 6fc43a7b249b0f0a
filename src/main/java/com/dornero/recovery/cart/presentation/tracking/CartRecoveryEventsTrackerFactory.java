/*
 * Builds CartRecoveryEventsTrackerImpl for the dependency graph from a Context provider: get reads
 * the Context at each call, so every call yields a new tracker whose screen name starts out null.
 */
package com.dornero.recovery.cart.presentation.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartRecoveryEventsTrackerFactory implements Factory<CartRecoveryEventsTrackerImpl> {
  private final Provider<Context> contextProvider;

  public CartRecoveryEventsTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CartRecoveryEventsTrackerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static CartRecoveryEventsTrackerFactory create(Provider<Context> contextProvider) {
    return new CartRecoveryEventsTrackerFactory(contextProvider);
  }

  /**
   * Usable without the factory when a Context is already at hand.
   */
  public static CartRecoveryEventsTrackerImpl newInstance(Context context) {
    return new CartRecoveryEventsTrackerImpl(context);
  }
}
