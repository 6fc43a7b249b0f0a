/*
 * Supplies MiscUtils document downloaders, through get() from two providers or through the static
 * newInstance when the caller already holds the client and context.
 */
package com.dornero.features.misc.util;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

/**
 * Builds a new MiscUtils on each get(), from the client and context its providers give at that time.
 */
public final class MiscUtilsFactory implements Factory<MiscUtils> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public MiscUtilsFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MiscUtils get() {
    return newInstance(okHttpClientProvider.get(), contextProvider.get());
  }

  /**
   * A static alternative to the constructor; it stores the providers and fetches nothing until
   * get() is called.
   */
  public static MiscUtilsFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    return new MiscUtilsFactory(okHttpClientProvider, contextProvider);
  }

  /**
   * Shared by get(), so both ways build MiscUtils the same way.
   */
  public static MiscUtils newInstance(OkHttpClient okHttpClient, Context context) {
    return new MiscUtils(okHttpClient, context);
  }
}
