/*
 * Dagger component that injects the account-not-activated and account-deactivated dialog
 * fragments, drawing on an ApplicationComponent for Retrofit, the locale manager, schedulers and
 * the router. initialize chains providers once per component: Retrofit feeds
 * AuthenticationService, which feeds ActivationMailRepository, and that joins locale and
 * schedulers in the AccountActivationViewModel factory. Each inject overload gives its fragment a
 * new ProviderViewModelFactory wrapping that chain, and the deactivated dialog also receives the
 * router. Instances come from builder(), whose build() refuses to run until an
 * ApplicationComponent has been supplied.
 */
package com.garrinia.features.userengagement.login.ui.di;

import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.userengagement.login.data.remote.AuthenticationService;
import com.garrinia.features.userengagement.login.domain.ActivationMailRepository;
import com.garrinia.features.userengagement.login.domain.ActivationMailRepositoryFactory;
import com.garrinia.features.userengagement.login.presentation.AccountActivationViewModel;
import com.garrinia.features.userengagement.login.presentation.LoginViewModelFactory;
import com.garrinia.features.userengagement.login.ui.AccountDeactivatedDialogFragment;
import com.garrinia.features.userengagement.login.ui.AccountDeactivatedDialogFragmentMembersInjector;
import com.garrinia.features.userengagement.login.ui.AccountNotActivatedDialogFragment;
import com.garrinia.features.userengagement.login.ui.AccountNotActivatedDialogFragmentMembersInjector;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountDialogComponentImpl implements AccountDialogComponent {
  public final AccountDialogComponentImpl self = this;

  public Provider<Retrofit> retrofitProvider;

  public Provider<AuthenticationService> authenticationServiceProvider;

  /**
   * Provides the ActivationMailRepository built over the authentication service, and is the first
   * input of the view model factory.
   */
  public Provider<ActivationMailRepository> loginUseCaseProvider;

  public Provider<LocaleManager> localeProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  /**
   * Assigned last in initialize. Every wrapper returned by getViewModelWrapper shares this single
   * provider, and each get() on it builds a new AccountActivationViewModel.
   */
  public Provider<AccountActivationViewModel> viewModelProvider;

  public final ApplicationComponent applicationComponent;

  public AccountDialogComponentImpl(ApplicationComponent applicationComponentParam) {
    applicationComponent = applicationComponentParam;
    // The field is assigned before initialize, so it is already set when inject methods later read
    // the router from it.
    initialize(applicationComponentParam);
  }

  public static AccountDialogComponent.Builder builder() {
    return new AccountDialogComponentBuilder();
  }

  /**
   * Order matters here: each create call stores the provider objects it is given, so a line moved
   * above a provider it reads would pass null into that factory. No value is fetched from the
   * ApplicationComponent at this point, because the wrapper providers query it only when their
   * get() runs.
   */
  public final void initialize(final ApplicationComponent applicationComponentParam) {
    this.retrofitProvider = new RetrofitProvider(applicationComponentParam);
    this.authenticationServiceProvider = AuthenticationServiceFactory.create(retrofitProvider);
    this.loginUseCaseProvider = ActivationMailRepositoryFactory.create(authenticationServiceProvider);
    this.localeProvider = new LocaleProviderImpl(applicationComponentParam);
    this.schedulersProvider = new SchedulersProviderProvider(applicationComponentParam);
    this.viewModelProvider = LoginViewModelFactory.create(loginUseCaseProvider, localeProvider, schedulersProvider);
  }

  @Override
  public void inject(AccountNotActivatedDialogFragment accountNotActivatedDialogFragment) {
    injectNotActivatedDialogFields(accountNotActivatedDialogFragment);
  }

  @Override
  public void inject(AccountDeactivatedDialogFragment accountDeactivatedDialogFragment) {
    injectDeactivatedDialogFields(accountDeactivatedDialogFragment);
  }

  public final AccountNotActivatedDialogFragment injectNotActivatedDialogFields(
      AccountNotActivatedDialogFragment instance) {
    AccountNotActivatedDialogFragmentMembersInjector.injectViewModelFactory(instance, getViewModelWrapper());
    return instance;
  }

  public final AccountDeactivatedDialogFragment injectDeactivatedDialogFields(
      AccountDeactivatedDialogFragment instance) {
    AccountDeactivatedDialogFragmentMembersInjector.injectViewModelFactory(instance, getViewModelWrapper());
    // The router is fetched from the application component at injection time.
    // checkNotNullFromComponent throws NullPointerException if the component returns null.
    AccountDeactivatedDialogFragmentMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
    return instance;
  }

  public final ProviderViewModelFactory<AccountActivationViewModel> getViewModelWrapper() {
    // A new wrapper is returned per injection, but all wrappers share the same viewModelProvider.
    return new ProviderViewModelFactory<>(viewModelProvider);
  }

  public static final class AccountDialogComponentBuilder implements AccountDialogComponent.Builder {
    public ApplicationComponent applicationComponent;

    public AccountDialogComponentBuilder() {
    }

    @Override
    public AccountDialogComponentBuilder applicationComponent(
        ApplicationComponent applicationComponent) {
      // A null argument fails immediately with NullPointerException instead of waiting for
      // build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public AccountDialogComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new AccountDialogComponentImpl(applicationComponent);
    }
  }

  /**
   * Adapts ApplicationComponent.getRetrofit to a Provider. Each get() asks the component again and
   * rejects a null result through checkNotNullFromComponent.
   */
  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final ApplicationComponent applicationComponent;

    public RetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getRetrofit());
    }
  }

  /**
   * Same lazy, null-checked lookup as RetrofitProvider, for the LocaleManager.
   */
  public static final class LocaleProviderImpl implements Provider<LocaleManager> {
    public final ApplicationComponent applicationComponent;

    public LocaleProviderImpl(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LocaleManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLocaleManager());
    }
  }

  /**
   * Same lazy, null-checked lookup, for the SchedulersProvider.
   */
  public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {
    public final ApplicationComponent applicationComponent;

    public SchedulersProviderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulersProvider());
    }
  }
}
