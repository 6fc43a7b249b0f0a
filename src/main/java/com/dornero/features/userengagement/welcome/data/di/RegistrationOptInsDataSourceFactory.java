/*
 * Supplies the opt-ins Retrofit service to the dependency graph: get pulls a Retrofit from the
 * provider and hands it to the static provide method, which creates the service and rejects a null
 * result.
 */
package com.dornero.features.userengagement.welcome.data.di;

import com.dornero.features.userengagement.welcome.data.RegistrationOptInsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that creates the opt-ins Retrofit service from the Retrofit the provider gives.
 */
public final class RegistrationOptInsDataSourceFactory implements Factory<RegistrationOptInsDataSource> {
  public final Provider<Retrofit> retrofitProvider;

  public RegistrationOptInsDataSourceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationOptInsDataSource get() {
    // Asks the provider on every call, so each get creates a fresh service proxy; no instance is
    // cached here.
    return provideRegistrationOptInsDataSource(retrofitProvider.get());
  }

  public static RegistrationOptInsDataSourceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RegistrationOptInsDataSourceFactory(retrofitProvider);
  }

  public static RegistrationOptInsDataSource provideRegistrationOptInsDataSource(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if create ever returns null.
    return Preconditions.checkNotNullFromProvides(retrofit.create(RegistrationOptInsDataSource.class));
  }
}
