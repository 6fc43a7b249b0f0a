/*
 * Dagger factory for the old catalog stock service. It keeps a Retrofit provider and resolves it
 * on every get call, handing the Retrofit to the module's provides method. The static method can
 * also be called directly with an existing Retrofit.
 */
package com.garrinia.ws.service;

import dagger.internal.Preconditions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory implements Factory<OldCatalogStockService> {
  private final Provider<Retrofit> retrofitProvider;

  public OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OldCatalogStockService get() {
    // Retrofit is obtained from the provider at each call rather than at construction, so it is
    // resolved lazily.
    return provideOldCatalogStockService(retrofitProvider.get());
  }

  public static OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory(retrofitProvider);
  }

  /**
   * Delegates to the module method. The result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static OldCatalogStockService provideOldCatalogStockService(Retrofit retrofit) {
    OldCatalogStockService service = OldCatalogStockServiceModule.provideOldCatalogStockService(retrofit);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
