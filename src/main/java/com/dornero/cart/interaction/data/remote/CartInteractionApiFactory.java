/*
 * Dagger factory for CartInteractionApi. create returns one shared factory, built on first use
 * through its holder class, while get and newInstance make a new instance on each call.
 */
package com.dornero.cart.interaction.data.remote;

import dagger.internal.Factory;

public final class CartInteractionApiFactory implements Factory<CartInteractionApi> {
  @Override
  public CartInteractionApi get() {
    return newInstance();
  }

  public static CartInteractionApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartInteractionApi newInstance() {
    return new CartInteractionApi();
  }

  private static final class InstanceHolder {
    private static final CartInteractionApiFactory INSTANCE = new CartInteractionApiFactory();
  }
}
