/*
 * Dagger factory for ConfirmationService. Each get call takes a Retrofit from its provider and
 * passes it to ConfirmationModule.provideConfirmationService, returning whatever that method
 * builds.
 */
package com.dornero.confirmation.di;

import com.dornero.confirmation.data.remote.ConfirmationService;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** ConfirmationModule.provideConfirmationService as a factory, in the generated form the component reads. */
public final class ConfirmationServiceModule_ProvideConfirmationServiceFactory implements Factory<ConfirmationService> {
  private final Provider<Retrofit> retrofitProvider;

  public ConfirmationServiceModule_ProvideConfirmationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfirmationService get() {
    // Nothing is cached here, so whether repeated calls share one service is up to the provider
    // and ConfirmationModule.
    return ConfirmationModule.provideConfirmationService(retrofitProvider.get());
  }

  public static ConfirmationServiceModule_ProvideConfirmationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ConfirmationServiceModule_ProvideConfirmationServiceFactory(retrofitProvider);
  }
}
