/*
 * Builds DefaultValidationStrategy objects for Dagger from an advertising-id provider and a
 * validation-service decorator. The factory keeps one Provider per dependency. get asks both
 * providers for a value and hands them to newInstance, which calls the constructor, while create
 * only wraps the two providers.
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
public final class DefaultValidationStrategyFactory implements Factory<DefaultValidationStrategy> {
  /**
   * Asked again on each get, so what it returns decides whether strategies share one
   * AdvertisingIdProvider.
   */
  private final Provider<AdvertisingIdProvider> advertisingIdProvider;

  private final Provider<ValidationServiceDecorator> validationServiceDecoratorProvider;

  public DefaultValidationStrategyFactory(Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<ValidationServiceDecorator> validationServiceDecoratorProvider) {
    this.advertisingIdProvider = advertisingIdProvider;
    this.validationServiceDecoratorProvider = validationServiceDecoratorProvider;
  }

  @Override
  public DefaultValidationStrategy get() {
    // Fetches the dependencies in constructor order, advertising id first, and caches nothing, so
    // each call yields a new strategy.
    return newInstance(advertisingIdProvider.get(), validationServiceDecoratorProvider.get());
  }

  public static DefaultValidationStrategyFactory create(Provider<AdvertisingIdProvider> advertisingIdProvider,
      Provider<ValidationServiceDecorator> validationServiceDecoratorProvider) {
    return new DefaultValidationStrategyFactory(advertisingIdProvider, validationServiceDecoratorProvider);
  }

  public static DefaultValidationStrategy newInstance(AdvertisingIdProvider advertisingIdProvider,
      ValidationServiceDecorator validationServiceDecorator) {
    return new DefaultValidationStrategy(advertisingIdProvider, validationServiceDecorator);
  }
}
