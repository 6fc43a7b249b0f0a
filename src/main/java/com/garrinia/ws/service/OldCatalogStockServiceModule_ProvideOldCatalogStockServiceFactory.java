package com.garrinia.ws.service;

import checks.DeliveryInformationViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.I_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory implements Factory<OldCatalogStockService> {
  private final Provider<I_2> retrofitProvider;

  public OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory(
      Provider<I_2> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OldCatalogStockService get() {
    // The provider is asked for the retrofit instance on every get, and nothing is cached here.
    return provideOldCatalogStockService(retrofitProvider.get());
  }

  public static OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory create(
      Provider<I_2> retrofitProvider) {
    return new OldCatalogStockServiceModule_ProvideOldCatalogStockServiceFactory(retrofitProvider);
  }

  /**
   * Delegates to the module method. The result goes through
   * DeliveryInformationViewHolder.checkNotNull before it is returned.
   */
  public static OldCatalogStockService provideOldCatalogStockService(I_2 retrofit) {
    OldCatalogStockService service = OldCatalogStockServiceModule.provideOldCatalogStockService(retrofit);
    DeliveryInformationViewHolder.checkNotNull(service);
    return service;
  }
}
