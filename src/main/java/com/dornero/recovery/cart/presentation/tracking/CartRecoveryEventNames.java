/*
 * Supplies CartRecoveryTracker, which needs no dependencies: create returns one shared factory,
 * built lazily through the holder class, while get and newInstance create a new tracker on each
 * call.
 */
package com.dornero.recovery.cart.presentation.tracking;

import dagger.internal.Factory;

public final class CartRecoveryEventNames implements Factory<CartRecoveryTracker> {
  @Override
  public CartRecoveryTracker get() {
    return newInstance();
  }

  public static CartRecoveryEventNames create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartRecoveryTracker newInstance() {
    return new CartRecoveryTracker();
  }

  private static final class InstanceHolder {
    private static final CartRecoveryEventNames INSTANCE = new CartRecoveryEventNames();
  }
}
