/*
 * Builds a new PlayServicesChecker from a Context on every get(), taking the context from its
 * provider at each call.
 */
package com.garrinia.features.userengagement.login.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link PlayServicesChecker}: a new checker on every get().
 */
public final class PlayServicesCheckerFactory implements Factory<PlayServicesChecker> {
  private final Provider<Context> contextProvider;

  public PlayServicesCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PlayServicesCheckerFactory create(Provider<Context> contextProvider) {
    return new PlayServicesCheckerFactory(contextProvider);
  }

  public static PlayServicesChecker newInstance(Context context) {
    return new PlayServicesChecker(context);
  }

  @Override
  public PlayServicesChecker get() {
    // The context is resolved per call, so each checker holds the context the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }
}
