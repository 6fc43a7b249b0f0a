/*
 * Supplies the general parameters' Retrofit service. get() takes a Retrofit from its provider, and
 * newInstance asks that Retrofit for an implementation of the GeneralParametersService interface.
 */
package com.garrinia.app.injection;

import com.garrinia.features.launcher.service.GeneralParametersService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Generated-style factory of the general parameters' Retrofit service: a new service proxy on
 * every get().
 */
public final class GeneralParametersServiceFactory implements Factory<GeneralParametersService> {
  private final Provider<Retrofit> retrofitProvider;

  public GeneralParametersServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static GeneralParametersServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new GeneralParametersServiceFactory(retrofitProvider);
  }

  public static GeneralParametersService newInstance(Retrofit retrofit) {
    // Retrofit.create builds a proxy from the interface's annotated methods and throws
    // IllegalArgumentException when given a type that is not an interface.
    return retrofit.create(GeneralParametersService.class);
  }

  @Override
  public GeneralParametersService get() {
    return newInstance(retrofitProvider.get());
  }
}
