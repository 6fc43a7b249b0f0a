/*
 * Makes ValidationServiceDecorator objects for Dagger from the Retrofit validation service and the
 * date-lag store. get pulls one of each from the stored providers and calls newInstance, which
 * reaches the decorator's internal constructor. create only wraps the providers.
 */
package com.garrinia.vpcore.validation.di;

import com.garrinia.vpcore.validation.DateLagStore;
import com.garrinia.vpcore.validation.model.ValidationServiceDecorator;
import com.garrinia.vpcore.validation.service.ValidationService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ValidationServiceDecoratorFactory implements Factory<ValidationServiceDecorator> {
  private final Provider<ValidationService> validationServiceProvider;

  /**
   * The store that the decorator writes the server clock lag into after each answer that carries a
   * Date header.
   */
  private final Provider<DateLagStore> dateLagStoreProvider;

  public ValidationServiceDecoratorFactory(Provider<ValidationService> validationServiceProvider,
      Provider<DateLagStore> dateLagStoreProvider) {
    this.validationServiceProvider = validationServiceProvider;
    this.dateLagStoreProvider = dateLagStoreProvider;
  }

  @Override
  public ValidationServiceDecorator get() {
    // Passes the service first and the store second, matching the constructor, and makes a new
    // decorator per call.
    return newInstance(validationServiceProvider.get(), dateLagStoreProvider.get());
  }

  public static ValidationServiceDecoratorFactory create(Provider<ValidationService> validationServiceProvider,
      Provider<DateLagStore> dateLagStoreProvider) {
    return new ValidationServiceDecoratorFactory(validationServiceProvider, dateLagStoreProvider);
  }

  public static ValidationServiceDecorator newInstance(ValidationService validationService,
      DateLagStore dateLagStore) {
    return new ValidationServiceDecorator(validationService, dateLagStore);
  }
}
