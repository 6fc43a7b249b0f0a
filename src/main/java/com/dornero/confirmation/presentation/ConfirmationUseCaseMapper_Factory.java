/*
 * Dagger factory for ConfirmationUseCaseMapper. Each get call builds a new mapper from a
 * CartItemPairMapper pulled from its provider at that moment.
 */
package com.dornero.confirmation.presentation;

import com.dornero.orderpipe.common.mapper.CartItemPairMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfirmationUseCaseMapper_Factory implements Factory<ConfirmationUseCaseMapper> {
  private final Provider<CartItemPairMapper> cartItemPairMapperProvider;

  public ConfirmationUseCaseMapper_Factory(Provider<CartItemPairMapper> cartItemPairMapperProvider) {
    this.cartItemPairMapperProvider = cartItemPairMapperProvider;
  }

  @Override
  public ConfirmationUseCaseMapper get() {
    return new ConfirmationUseCaseMapper(cartItemPairMapperProvider.get());
  }

  /**
   * create does the same as the public constructor and serves as a static entry point.
   */
  public static ConfirmationUseCaseMapper_Factory create(Provider<CartItemPairMapper> cartItemPairMapperProvider) {
    return new ConfirmationUseCaseMapper_Factory(cartItemPairMapperProvider);
  }
}
