/*
 * Dagger component that injects ForgottenPasswordDialog, LoginActivity and
 * LoginRedirectionActivity from one ApplicationComponent. The constructor runs initialize once,
 * building a graph of providers. The graph starts from lazy, null-checked wrappers over the
 * application component's Retrofit, Context, LocaleManager, schedulers, session, app info and
 * modification-date storage, and composes them into three view model providers. The inject methods
 * then set each target's fields: each wraps a view model provider in a new
 * ProviderViewModelFactory and creates trackers, the startup navigator and the validation result
 * handler afresh for that injection. The Retrofit, Context and LocaleManager providers each feed
 * several branches of the graph.
 */
package com.garrinia.features.userengagement.login.ui.di;

import android.content.Context;

import com.dornero.vpcore.app.AppInfo;
import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.app.injection.GeneralParametersRepositoryFactory;
import com.garrinia.app.injection.GeneralParametersServiceFactory;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.datasource.RegistrationInfoStore;
import com.garrinia.datasource.RegistrationInfoStoreFactory;
import com.garrinia.features.launcher.ModificationDateStorage;
import com.garrinia.features.launcher.GeneralParametersRepository;
import com.garrinia.features.launcher.GeneralParametersSaver;
import com.garrinia.features.launcher.GeneralParametersSaverFactory;
import com.garrinia.features.launcher.StartupNavigator;
import com.garrinia.features.launcher.service.GeneralParametersService;
import com.garrinia.features.userengagement.facebook.FacebookConnector;
import com.garrinia.features.userengagement.login.data.remote.AuthenticationService;
import com.garrinia.features.userengagement.login.domain.LoginApiClient;
import com.garrinia.features.userengagement.login.domain.PasswordReminderRepository;
import com.garrinia.features.userengagement.login.domain.tracking.LoginTracker;
import com.garrinia.features.userengagement.login.domain.tracking.PasswordRecoveryTracker;
import com.garrinia.features.userengagement.login.domain.usecase.SendPasswordReminderUseCase;
import com.garrinia.features.userengagement.login.domain.usecase.SendPasswordReminderUseCaseFactory;
import com.garrinia.features.userengagement.login.presentation.AuthenticationViewModelFactory;
import com.garrinia.features.userengagement.login.presentation.ForgottenPasswordViewModel;
import com.garrinia.features.userengagement.login.presentation.LoginCountryViewModel;
import com.garrinia.features.userengagement.login.presentation.LoginCountryViewModelFactory;
import com.garrinia.features.userengagement.login.presentation.LoginFormViewModelFactory;
import com.garrinia.features.userengagement.login.presentation.LoginViewModel;
import com.garrinia.features.userengagement.login.ui.ForgottenPasswordDialog;
import com.garrinia.features.userengagement.login.ui.ForgottenPasswordDialogMembersInjector;
import com.garrinia.features.userengagement.login.ui.LoginActivity;
import com.garrinia.features.userengagement.login.ui.LoginActivityMembersInjector;
import com.garrinia.features.userengagement.login.ui.LoginRedirectionActivity;
import com.garrinia.features.userengagement.login.ui.LoginRedirectionActivityMembersInjector;
import com.garrinia.features.userengagement.login.ui.PlayServicesChecker;
import com.garrinia.features.userengagement.login.ui.PlayServicesCheckerFactory;
import com.garrinia.features.welcome.validation.DeliveryPassInfoManager;
import com.garrinia.features.welcome.validation.DeliveryPassInfoManagerFactory;
import com.garrinia.features.welcome.validation.LoginValidationHandler;
import com.garrinia.features.welcome.validation.LoginValidationHandlerFactory;
import com.garrinia.locale.LocaleManager;
import com.garrinia.authentication.LoginSession;
import com.garrinia.authentication.ResourceIdFactory;
import com.garrinia.vpcore.validation.DateLagStore;
import com.garrinia.vpcore.validation.DateLagStoreFactory;
import com.garrinia.vpcore.validation.DefaultValidationResultDialogFactory;
import com.garrinia.vpcore.validation.DefaultValidationStrategy;
import com.garrinia.vpcore.validation.DefaultValidationStrategyFactory;
import com.garrinia.vpcore.validation.ThirdPartyValidationStrategy;
import com.garrinia.vpcore.validation.ThirdPartyValidationStrategyFactory;
import com.garrinia.vpcore.validation.ValidationResultHandler;
import com.garrinia.vpcore.validation.di.ValidationServiceDecoratorFactory;
import com.garrinia.vpcore.validation.di.ValidationServiceFactory;
import com.garrinia.vpcore.validation.model.ValidationServiceDecorator;
import com.garrinia.vpcore.validation.service.ValidationService;
import com.garrinia.vpcore.validation.provider.AdvertisingIdProvider;
import com.garrinia.vpcore.validation.provider.AdvertisingIdProviderFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginComponentImpl implements LoginComponent {
  public final LoginComponentImpl self = this;

  /**
   * Shared by three services: AuthenticationService, GeneralParametersService and
   * ValidationService are all built over this one wrapper.
   */
  public Provider<Retrofit> retrofitProvider;

  public Provider<AuthenticationService> authenticationServiceProvider;

  /**
   * Built by LoginApiClient.create over the authentication service, and read by the
   * password-reminder use case.
   */
  public Provider<PasswordReminderRepository> loginDataSourceProvider;

  public Provider<LocaleManager> localeProvider;

  /**
   * Combines the locale provider with the reminder repository provider, and feeds the
   * forgotten-password view model.
   */
  public Provider<SendPasswordReminderUseCase> loginUseCaseProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  /**
   * Wrapped by getDialogViewModel for ForgottenPasswordDialog.
   */
  public Provider<ForgottenPasswordViewModel> viewModelProvider;

  public Provider<Context> contextProvider;

  /**
   * ModificationDateStorage from the application component, read by both the general parameters
   * repository and the saver.
   */
  public Provider<ModificationDateStorage> launcherProvider;

  public Provider<GeneralParametersService> generalParametersServiceProvider;

  /**
   * An Integer that ResourceIdFactory derives from the context provider, passed to the general
   * parameters repository.
   */
  public Provider<Integer> resourceIdProvider;

  public Provider<GeneralParametersRepository> launcherServiceProvider;

  public Provider<RegistrationInfoStore> dataSourceProvider;

  /**
   * GeneralParametersSaver built from context, modification-date storage, registration store,
   * locale and a translation-database lookup.
   */
  public Provider<GeneralParametersSaver> launcherFacadeProvider;

  public Provider<DeliveryPassInfoManager> validationFormProvider;

  public Provider<LoginSession> authenticatorProvider;

  /**
   * LoginValidationHandler, the first input of the login form view model.
   */
  public Provider<LoginValidationHandler> welcomeValidationProvider;

  /**
   * AdvertisingIdProvider, shared by both validation strategies.
   */
  public Provider<AdvertisingIdProvider> validationProviderProvider;

  public Provider<ValidationService> validationServiceProvider;

  public Provider<DateLagStore> validationProvider;

  /**
   * Decorates the ValidationService with the DateLagStore. The same decorator provider goes to
   * both strategies.
   */
  public Provider<ValidationServiceDecorator> validationServiceDecoratorProvider;

  public Provider<DefaultValidationStrategy> validationHandlerProvider;

  public Provider<ThirdPartyValidationStrategy> validationFormHandlerProvider;

  public Provider<PlayServicesChecker> loginRedirectionProvider;

  public Provider<AppInfo> appProvider;

  /**
   * LoginViewModel provider, built from six inputs, and wrapped by getLoginFormViewModel for
   * LoginActivity.
   */
  public Provider<LoginViewModel> loginFormViewModelProvider;

  /**
   * LoginCountryViewModel provider, needing only app info and locale. It is wrapped for
   * LoginRedirectionActivity.
   */
  public Provider<LoginCountryViewModel> redirectionViewModelProvider;

  public final ApplicationComponent applicationComponent;

  public LoginComponentImpl(ApplicationComponent applicationComponentParam) {
    applicationComponent = applicationComponentParam;
    // applicationComponent is set first because the inject and create helpers read it directly,
    // apart from the provider graph.
    initialize(applicationComponentParam);
  }

  public static LoginComponent.Builder builder() {
    return new LoginComponentBuilder();
  }

  /**
   * Each create call stores the providers passed to it, so every provider must be assigned before
   * any line that reads it. For example, GeneralParametersRepositoryFactory.create needs the
   * general parameters service, resource id and modification-date storage providers assigned just
   * above it. Moving a line earlier would hand a null provider to the factory. No value is fetched
   * from the ApplicationComponent here, because the wrapper classes query it only on get().
   */
  public final void initialize(final ApplicationComponent applicationComponentParam) {
    this.retrofitProvider = new RetrofitServiceProvider(applicationComponentParam);
    this.authenticationServiceProvider = AuthenticationServiceFactory.create(retrofitProvider);
    this.loginDataSourceProvider = LoginApiClient.create(authenticationServiceProvider);
    this.localeProvider = new LocaleProviderFactory(applicationComponentParam);
    this.loginUseCaseProvider = SendPasswordReminderUseCaseFactory.create(localeProvider, loginDataSourceProvider);
    this.schedulersProvider = new SchedulersProviderFactory(applicationComponentParam);
    this.viewModelProvider = AuthenticationViewModelFactory.create(loginUseCaseProvider, schedulersProvider);
    this.contextProvider = new ContextProvider(applicationComponentParam);
    this.generalParametersServiceProvider = GeneralParametersServiceFactory.create(retrofitProvider);
    this.resourceIdProvider = ResourceIdFactory.create(contextProvider);
    this.launcherProvider = new LauncherProvider(applicationComponentParam);
    this.launcherServiceProvider = GeneralParametersRepositoryFactory.create(generalParametersServiceProvider, resourceIdProvider, launcherProvider, localeProvider);
    this.dataSourceProvider = RegistrationInfoStoreFactory.create(contextProvider, localeProvider);
    // The method reference acts as the translation-database Provider, calling
    // getTranslationDatabase on the component each time get() runs.
    this.launcherFacadeProvider = GeneralParametersSaverFactory.create(contextProvider, launcherProvider, dataSourceProvider, localeProvider, applicationComponentParam::getTranslationDatabase);
    this.validationFormProvider = DeliveryPassInfoManagerFactory.create(contextProvider);
    this.authenticatorProvider = new AuthenticatorProvider(applicationComponentParam);
    // Receives five providers, including the parameters repository and saver built above, so those
    // must stay earlier in this method.
    this.welcomeValidationProvider = LoginValidationHandlerFactory.create(contextProvider, launcherServiceProvider, launcherFacadeProvider, validationFormProvider, authenticatorProvider);
    this.validationProviderProvider = AdvertisingIdProviderFactory.create(contextProvider);
    this.validationServiceProvider = ValidationServiceFactory.create(retrofitProvider);
    this.validationProvider = DateLagStoreFactory.create(contextProvider);
    this.validationServiceDecoratorProvider = ValidationServiceDecoratorFactory.create(validationServiceProvider, validationProvider);
    // The default and third-party strategies get identical inputs, namely the advertising-id
    // provider and the decorated validation service, and differ only in the factory used.
    this.validationHandlerProvider = DefaultValidationStrategyFactory.create(validationProviderProvider, validationServiceDecoratorProvider);
    this.validationFormHandlerProvider = ThirdPartyValidationStrategyFactory.create(validationProviderProvider, validationServiceDecoratorProvider);
    this.loginRedirectionProvider = PlayServicesCheckerFactory.create(contextProvider);
    this.appProvider = new AppProvider(applicationComponentParam);
    // Arguments go in the order validation handler, default strategy, third-party strategy,
    // locale, Play Services checker, schedulers, as LoginFormViewModelFactory.create expects them.
    this.loginFormViewModelProvider = LoginFormViewModelFactory.create(welcomeValidationProvider, validationHandlerProvider, validationFormHandlerProvider, localeProvider, loginRedirectionProvider, schedulersProvider);
    this.redirectionViewModelProvider = LoginCountryViewModelFactory.create(appProvider, localeProvider);
  }

  @Override
  public void inject(ForgottenPasswordDialog forgottenPasswordDialog) {
    injectForgottenPasswordDialog(forgottenPasswordDialog);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoginRedirectionActivity loginRedirectionActivity) {
    injectLoginRedirectionActivity(loginRedirectionActivity);
  }

  /**
   * The tracker is built anew for every injection, from the application context fetched at that
   * moment.
   */
  public final ForgottenPasswordDialog injectForgottenPasswordDialog(ForgottenPasswordDialog instance) {
    ForgottenPasswordDialogMembersInjector.injectViewModelFactory(instance, getDialogViewModel());
    ForgottenPasswordDialogMembersInjector.injectTracker(instance, createTrackingHelper());
    return instance;
  }

  /**
   * Here the view model factory is set last, whereas LoginActivityMembersInjector.injectMembers
   * sets it second. The fields are independent, so the order only decides which
   * application-component lookup fails first when one returns null. getRouter is called three
   * times per injection: directly, inside createLauncherHelper, and inside
   * createValidationProvider.
   */
  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivityMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
    LoginActivityMembersInjector.injectLauncherHelper(instance, createLauncherHelper());
    LoginActivityMembersInjector.injectValidationHelper(instance, createValidationService());
    // The FacebookConnector is constructed with no dependencies, one per activity injection.
    LoginActivityMembersInjector.injectFacebookHelper(instance, new FacebookConnector());
    LoginActivityMembersInjector.injectTracker(instance, createLoginTracker());
    LoginActivityMembersInjector.injectViewModelFactory(instance, getLoginFormViewModel());
    return instance;
  }

  public final LoginRedirectionActivity injectLoginRedirectionActivity(LoginRedirectionActivity instance) {
    LoginRedirectionActivityMembersInjector.injectViewModelFactory(instance, getRedirectionViewModel());
    LoginRedirectionActivityMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
    return instance;
  }

  public final LoginTracker createLoginTracker() {
    // Each call fetches the context and throws NullPointerException if the component returns null.
    return new LoginTracker(Preconditions.checkNotNullFromComponent(applicationComponent.getContext()));
  }

  public final PasswordRecoveryTracker createTrackingHelper() {
    return new PasswordRecoveryTracker(Preconditions.checkNotNullFromComponent(applicationComponent.getContext()));
  }

  public final StartupNavigator createLauncherHelper() {
    return new StartupNavigator(Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()));
  }

  public final DefaultValidationResultDialogFactory createValidationProvider() {
    // The dialog factory receives the router and app info, both null-checked, and
    // createValidationService wraps it in a ValidationResultHandler.
    return new DefaultValidationResultDialogFactory(Preconditions.checkNotNullFromComponent(applicationComponent.getRouter()), Preconditions.checkNotNullFromComponent(applicationComponent.getAppInfo()));
  }

  public final ValidationResultHandler createValidationService() {
    return new ValidationResultHandler(createValidationProvider());
  }

  /**
   * Each call returns a new wrapper, but every wrapper shares viewModelProvider, so the view
   * models come from the same provider chain.
   */
  public final ProviderViewModelFactory<ForgottenPasswordViewModel> getDialogViewModel() {
    return new ProviderViewModelFactory<>(viewModelProvider);
  }

  public final ProviderViewModelFactory<LoginCountryViewModel> getRedirectionViewModel() {
    return new ProviderViewModelFactory<>(redirectionViewModelProvider);
  }

  public final ProviderViewModelFactory<LoginViewModel> getLoginFormViewModel() {
    return new ProviderViewModelFactory<>(loginFormViewModelProvider);
  }

  public static final class LoginComponentBuilder implements LoginComponent.Builder {
    public ApplicationComponent applicationComponent;

    public LoginComponentBuilder() {
    }

    @Override
    public LoginComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails immediately with NullPointerException instead of waiting for
      // build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new LoginComponentImpl(applicationComponent);
    }
  }

  /**
   * Adapts getLoginSession to a Provider. The session is looked up on each get() and rejected if
   * null, so the validation handler sees the component's current value.
   */
  public static final class AuthenticatorProvider implements Provider<LoginSession> {
    public final ApplicationComponent applicationComponent;

    public AuthenticatorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LoginSession get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLoginSession());
    }
  }

  /**
   * Same lazy, null-checked lookup, for AppInfo, and feeds the country view model.
   */
  public static final class AppProvider implements Provider<AppInfo> {
    public final ApplicationComponent applicationComponent;

    public AppProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppInfo get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getAppInfo());
    }
  }

  /**
   * Same lazy, null-checked lookup, for ModificationDateStorage.
   */
  public static final class LauncherProvider implements Provider<ModificationDateStorage> {
    public final ApplicationComponent applicationComponent;

    public LauncherProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ModificationDateStorage get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getModificationDateStorage());
    }
  }

  public static final class SchedulersProviderFactory implements Provider<SchedulersProvider> {
    public final ApplicationComponent applicationComponent;

    public SchedulersProviderFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SchedulersProvider get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulersProvider());
    }
  }

  /**
   * Same lazy, null-checked lookup, for Retrofit. Every service created over retrofitProvider
   * passes through this get().
   */
  public static final class RetrofitServiceProvider implements Provider<Retrofit> {
    public final ApplicationComponent applicationComponent;

    public RetrofitServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getRetrofit());
    }
  }

  public static final class LocaleProviderFactory implements Provider<LocaleManager> {
    public final ApplicationComponent applicationComponent;

    public LocaleProviderFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LocaleManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getLocaleManager());
    }
  }

  /**
   * Same lazy, null-checked lookup, for the application Context. The tracker helpers call
   * getContext directly instead of using this provider.
   */
  public static final class ContextProvider implements Provider<Context> {
    public final ApplicationComponent applicationComponent;

    public ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.getContext());
    }
  }
}
