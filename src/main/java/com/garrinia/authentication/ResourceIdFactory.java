package com.garrinia.authentication;

import android.content.Context;

import com.garrinia.R;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of the platform id the app sends the shop's services, read from the
 * resources ({@code R.integer.platform_id}) on every get().
 */
public final class ResourceIdFactory implements Factory<Integer> {
  private final Provider<Context> contextProvider;

  public ResourceIdFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourceIdFactory create(Provider<Context> contextProvider) {
    return new ResourceIdFactory(contextProvider);
  }

  public static int newInstance(Context context) {
    return context.getResources().getInteger(R.integer.platform_id);
  }

  @Override
  public Integer get() {
    return newInstance(contextProvider.get());
  }
}
