/*
 * Hands the dependency graph a new WelcomeRepository on each get, pulling the data source from its
 * provider at that moment and passing it to newInstance.
 */
package com.dornero.features.userengagement.welcome.domain;

import com.dornero.features.userengagement.welcome.data.RegistrationOptInsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a WelcomeRepository over the opt-ins data source.
 */
public final class WelcomeRepositoryFactory implements Factory<WelcomeRepository> {
  public final Provider<RegistrationOptInsDataSource> dataSourceProvider;

  public WelcomeRepositoryFactory(Provider<RegistrationOptInsDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public WelcomeRepository get() {
    return newInstance(dataSourceProvider.get());
  }

  public static WelcomeRepositoryFactory create(Provider<RegistrationOptInsDataSource> dataSourceProvider) {
    return new WelcomeRepositoryFactory(dataSourceProvider);
  }

  /**
   * Also callable without a provider, for code that already holds a data source; it only calls the
   * constructor.
   */
  public static WelcomeRepository newInstance(RegistrationOptInsDataSource dataSource) {
    return new WelcomeRepository(dataSource);
  }
}
