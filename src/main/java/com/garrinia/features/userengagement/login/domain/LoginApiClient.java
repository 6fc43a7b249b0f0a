/*
 * Builds a new PasswordReminderRepository on every get(), handing it an AuthenticationService
 * taken from its provider at that moment. The static newInstance lets the same construction run
 * with a service already at hand.
 */
package com.garrinia.features.userengagement.login.domain;

import com.garrinia.features.userengagement.login.data.remote.AuthenticationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link PasswordReminderRepository}: a new repository on every get().
 */
public final class LoginApiClient implements Factory<PasswordReminderRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public LoginApiClient(Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static LoginApiClient create(Provider<AuthenticationService> authenticationServiceProvider) {
    return new LoginApiClient(authenticationServiceProvider);
  }

  public static PasswordReminderRepository newInstance(AuthenticationService authenticationService) {
    return new PasswordReminderRepository(authenticationService);
  }

  @Override
  public PasswordReminderRepository get() {
    // Unlike the activation mail factory, the service is fetched eagerly here, once per get(), so
    // any failure in providing it surfaces at repository creation.
    return newInstance(authenticationServiceProvider.get());
  }
}
