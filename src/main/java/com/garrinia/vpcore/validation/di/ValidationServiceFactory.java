/*
 * Supplies the Retrofit-built ValidationService: get takes a Retrofit from its provider and asks
 * it for an implementation of the interface.
 */
package com.garrinia.vpcore.validation.di;

import com.garrinia.vpcore.validation.service.ValidationService;
import retrofit2.Retrofit;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ValidationServiceFactory implements Factory<ValidationService> {
  private final Provider<Retrofit> retrofitProvider;

  public ValidationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ValidationService get() {
    return newInstance(retrofitProvider.get());
  }

  public static ValidationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ValidationServiceFactory(retrofitProvider);
  }

  public static ValidationService newInstance(Retrofit retrofit) {
    // Retrofit returns a proxy whose methods turn the POST annotations and bodies into HTTP calls
    // against that instance's base URL, and a new proxy is made per call.
    return retrofit.create(ValidationService.class);
  }
}
