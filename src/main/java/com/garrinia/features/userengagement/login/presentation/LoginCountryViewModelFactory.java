/*
 * Builds a new LoginCountryViewModel on every get() from the app information and the
 * LocaleManager. Only the App taken from AppInfo reaches the view model, not the whole AppInfo.
 */
package com.garrinia.features.userengagement.login.presentation;

import com.dornero.vpcore.app.AppInfo;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Generated-style factory of {@link LoginCountryViewModel}: a new view model on every get(), for
 * the kind of app the running app is.
 */
public final class LoginCountryViewModelFactory implements Factory<LoginCountryViewModel> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public LoginCountryViewModelFactory(Provider<AppInfo> appInfoProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.appInfoProvider = appInfoProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  public static LoginCountryViewModelFactory create(Provider<AppInfo> appInfoProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new LoginCountryViewModelFactory(appInfoProvider, localeManagerProvider);
  }

  public static LoginCountryViewModel newInstance(AppInfo appInfo, LocaleManager localeManager) {
    // getApp() is read at each creation, so every view model is built for the app AppInfo reports
    // at that moment.
    return new LoginCountryViewModel(appInfo.getApp(), localeManager);
  }

  @Override
  public LoginCountryViewModel get() {
    return newInstance(appInfoProvider.get(), localeManagerProvider.get());
  }
}
