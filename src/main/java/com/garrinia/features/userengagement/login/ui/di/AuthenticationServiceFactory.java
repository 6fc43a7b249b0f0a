/*
 * A Dagger factory that wires a Retrofit provider into AuthenticationServiceModule. The
 * constructor or create() stores the provider, and each get() passes the module a new lazy wrapper
 * around it.
 */
package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.features.userengagement.login.data.remote.AuthenticationService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Generated-style factory for {@link AuthenticationServiceModule#provideAuthenticationService}: a new
 * service proxy on every get(), Retrofit asked for only then.
 */
public final class AuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthenticationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AuthenticationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthenticationServiceFactory(retrofitProvider);
  }

  @Override
  public AuthenticationService get() {
    // DoubleCheck.lazy caches the first Retrofit it obtains, so within one get() the provider runs
    // at most once, however often the module reads the Lazy. A later get() builds a fresh wrapper,
    // which may call the provider again.
    return AuthenticationServiceModule.provideAuthenticationService$garrinia_app(DoubleCheck.lazy(retrofitProvider));
  }
}
