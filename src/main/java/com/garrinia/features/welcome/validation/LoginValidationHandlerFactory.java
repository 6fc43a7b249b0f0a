/*
 * Supplies LoginValidationHandler to Dagger from five providers: the context, the general
 * parameters repository and saver, the delivery pass info manager and the login session. get pulls
 * one value from each provider and hands them to newInstance in the constructor's order. create is
 * the static form of the constructor. newInstance lets code that already holds the five values
 * build a handler without providers.
 */
package com.garrinia.features.welcome.validation;

import android.content.Context;

import com.garrinia.authentication.LoginSession;
import com.garrinia.features.launcher.GeneralParametersRepository;
import com.garrinia.features.launcher.GeneralParametersSaver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link LoginValidationHandler}: a new handler on every get().
 */
public final class LoginValidationHandlerFactory implements Factory<LoginValidationHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<GeneralParametersRepository> generalParametersRepositoryProvider;

  private final Provider<GeneralParametersSaver> generalParametersSaverProvider;

  private final Provider<DeliveryPassInfoManager> deliveryPassInfoManagerProvider;

  private final Provider<LoginSession> loginSessionProvider;

  /**
   * Only stores the five providers without calling any of them, so building this factory never
   * creates a handler or any of its dependencies.
   */
  public LoginValidationHandlerFactory(Provider<Context> contextProvider,
      Provider<GeneralParametersRepository> generalParametersRepositoryProvider,
      Provider<GeneralParametersSaver> generalParametersSaverProvider,
      Provider<DeliveryPassInfoManager> deliveryPassInfoManagerProvider,
      Provider<LoginSession> loginSessionProvider) {
    this.contextProvider = contextProvider;
    this.generalParametersRepositoryProvider = generalParametersRepositoryProvider;
    this.generalParametersSaverProvider = generalParametersSaverProvider;
    this.deliveryPassInfoManagerProvider = deliveryPassInfoManagerProvider;
    this.loginSessionProvider = loginSessionProvider;
  }

  public static LoginValidationHandlerFactory create(Provider<Context> contextProvider,
      Provider<GeneralParametersRepository> generalParametersRepositoryProvider,
      Provider<GeneralParametersSaver> generalParametersSaverProvider,
      Provider<DeliveryPassInfoManager> deliveryPassInfoManagerProvider,
      Provider<LoginSession> loginSessionProvider) {
    return new LoginValidationHandlerFactory(contextProvider, generalParametersRepositoryProvider,
        generalParametersSaverProvider, deliveryPassInfoManagerProvider, loginSessionProvider);
  }

  public static LoginValidationHandler newInstance(Context context,
      GeneralParametersRepository generalParametersRepository,
      GeneralParametersSaver generalParametersSaver, DeliveryPassInfoManager deliveryPassInfoManager,
      LoginSession loginSession) {
    return new LoginValidationHandler(context, generalParametersRepository, generalParametersSaver,
        deliveryPassInfoManager, loginSession);
  }

  @Override
  public LoginValidationHandler get() {
    // All five providers are read again on each call, so each handler gets whatever each provider
    // gives at that moment. If deliveryPassInfoManagerProvider is a
    // DeliveryPassInfoManagerFactory, every handler gets a manager of its own.
    return newInstance(contextProvider.get(), generalParametersRepositoryProvider.get(),
        generalParametersSaverProvider.get(), deliveryPassInfoManagerProvider.get(),
        loginSessionProvider.get());
  }
}
