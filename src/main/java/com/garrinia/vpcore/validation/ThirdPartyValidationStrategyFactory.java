/*
 * Builds ThirdPartyValidationStrategy objects for Dagger with the same two dependencies as the
 * site-account strategy: an advertising-id provider and the validation-service decorator. get
 * pulls one of each from its providers and passes them to newInstance, the one place here that
 * calls the constructor. create just stores the providers.
 */
package com.garrinia.vpcore.validation;

import com.garrinia.vpcore.validation.model.ValidationServiceDecorator;
import com.garrinia.vpcore.validation.provider.AdvertisingIdProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ThirdPartyValidationStrategyFactory implements Factory<ThirdPartyValidationStrategy> {
  private final Provider<AdvertisingIdProvider> advertisingIdProvider;

  /**
   * Supplies the decorator that holds validateThirdParty, and each get asks it again.
   */
  private final Provider<ValidationServiceDecorator> validationServiceDecoratorProvider;

  public ThirdPartyValidationStrategyFactory(Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<ValidationServiceDecorator> validationServiceDecoratorProvider) {
    this.advertisingIdProvider = advertisingIdProvider;
    this.validationServiceDecoratorProvider = validationServiceDecoratorProvider;
  }

  @Override
  public ThirdPartyValidationStrategy get() {
    // Nothing is cached here: two calls give two strategies, though both hold the same
    // dependencies if the providers return one shared object.
    return newInstance(advertisingIdProvider.get(), validationServiceDecoratorProvider.get());
  }

  public static ThirdPartyValidationStrategyFactory create(Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<ValidationServiceDecorator> validationServiceDecoratorProvider) {
    return new ThirdPartyValidationStrategyFactory(advertisingIdProvider, validationServiceDecoratorProvider);
  }

  public static ThirdPartyValidationStrategy newInstance(AdvertisingIdProvider advertisingIdProvider,
      ValidationServiceDecorator validationServiceDecorator) {
    return new ThirdPartyValidationStrategy(advertisingIdProvider, validationServiceDecorator);
  }
}
