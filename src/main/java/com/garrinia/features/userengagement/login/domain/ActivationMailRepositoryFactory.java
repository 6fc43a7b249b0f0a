/*
 * Builds a new ActivationMailRepository each time get() is called. The repository receives its
 * AuthenticationService lazily, so building the repository does not create the service. The
 * service is fetched from the provider only when the repository first asks for it.
 */
package com.garrinia.features.userengagement.login.domain;

import com.garrinia.features.userengagement.login.data.remote.AuthenticationService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link ActivationMailRepository}: a new repository on every get(), its
 * service made on first use.
 */
public final class ActivationMailRepositoryFactory implements Factory<ActivationMailRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public ActivationMailRepositoryFactory(
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static ActivationMailRepositoryFactory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new ActivationMailRepositoryFactory(authenticationServiceProvider);
  }

  public static ActivationMailRepository newInstance(Lazy<AuthenticationService> authenticationService) {
    return new ActivationMailRepository(authenticationService);
  }

  @Override
  public ActivationMailRepository get() {
    // DoubleCheck.lazy makes a fresh Lazy on each call; that Lazy asks the provider once, on its
    // first get(), and then hands back the same service. Two repositories from two get() calls
    // therefore do not share one Lazy.
    return newInstance(DoubleCheck.lazy(authenticationServiceProvider));
  }
}
