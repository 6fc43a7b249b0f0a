/*
 * Builds the application graph by hand in the shape of a Dagger component. Builder collects the
 * bound instances, the private constructor stores them, and initialize assigns one provider per
 * scoped binding; each interface method then either reads such a provider or calls an
 * ApplicationModule function, or a constructor, directly. Providers wrapped in DoubleCheck make
 * their object on first get() and return it afterwards, while the getters that build directly
 * return a new object on every call. VPApplication receives the start-up initializer set through
 * inject.
 */
package com.garrinia.app.injection;

import android.app.Application;

import com.dornero.vpcore.initialization.app.AppInitializer;
import com.dornero.vpcore.route.Router;
import com.dornero.vpcore.translation.tool.TranslationTool;
import com.dornero.vpcore.translation.tool.data.local.TranslationDatabase;
import com.garrinia.app.VPApplication;
import com.garrinia.authentication.LoginSession;
import com.garrinia.authentication.MemberValidationStore;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.features.launcher.GeneralParametersRepository;
import com.garrinia.features.launcher.GeneralParametersSaver;
import com.garrinia.features.launcher.ModificationDateStorage;
import com.garrinia.features.open.doors.OpenDoorFeatureFlagProvider;
import com.garrinia.locale.LocaleManager;
import com.garrinia.vpcore.tracking.onetrust.OneTrustInteractor;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import android.content.Context;
import com.garrinia.features.welcome.validation.LoginValidationHandler;
import com.garrinia.vpcore.validation.DateLagStoreFactory;
import com.garrinia.vpcore.validation.DefaultValidationStrategy;
import com.garrinia.vpcore.validation.DefaultValidationStrategyFactory;
import com.garrinia.vpcore.validation.di.ValidationServiceDecoratorFactory;
import com.garrinia.vpcore.validation.di.ValidationServiceFactory;
import com.garrinia.vpcore.validation.provider.AdvertisingIdProviderFactory;
import retrofit2.Retrofit;

/**
 * The application graph, written in the form Dagger generates for {@link ApplicationComponent}: singletons are
 * double-checked providers made once in initialize, the rest is built on each call.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The instance bound in Builder; getContext returns it and the providers that need an
   * Application or Context use it.
   */
  public final Application application;

  /**
   * Read only when building the initializer set, which hands it to the Mixpanel initializer.
   */
  public final com.garrinia.app.config.AppConfig coreConfig;

  /**
   * This and the provider fields that follow are assigned once in initialize; each except
   * defaultValidationStrategyProvider is a DoubleCheck, which builds its object on the first get()
   * and hands back that same object afterwards.
   */
  public Provider<MemberValidationStore> memberValidationStoreProvider;

  public Provider<LoginSession> loginSessionProvider;

  public Provider<LocaleManager> localeManagerProvider;

  public Provider<OpenDoorFeatureFlagProvider> openDoorFeatureFlagProvider;

  /**
   * Its first get() also hands the router to RouterProvider.setRouter inside provideRouter; the
   * router getters, the home navigator, the operations helper, the home intent factory and the
   * initializer set all force it.
   */
  public Provider<Router> routerProvider;

  public Provider<TranslationDatabase> translationDatabaseProvider;

  public Provider<TranslationTool> translationToolProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  public Provider<OneTrustInteractor> oneTrustInteractorProvider;

  /**
   * The app's one MemberScope: MemberInitializer opens and closes it on login and logout, and
   * ComponentProvider reads the member component from it.
   */
  public Provider<MemberScope> memberScopeProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Not wrapped in DoubleCheck here, so whether get() reuses a strategy depends on
   * DefaultValidationStrategyFactory.
   */
  public Provider<DefaultValidationStrategy> defaultValidationStrategyProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<ModificationDateStorage> modificationDateStorageProvider;

  /**
   * Private: only Builder.build calls it, after checking that every required value was set;
   * providers are wired here so getters can be called straight away.
   */
  private DaggerApplicationComponent(Application applicationParam,
      com.garrinia.app.config.AppConfig coreConfigParam) {
    this.application = applicationParam;
    this.coreConfig = coreConfigParam;
    initialize();
  }

  /**
   * Returns a new Builder; application, coreConfig and appConfig must each be set before build().
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider captures the ones it depends on, so they are assigned dependencies first.
   */
  private void initialize() {
    // The lambdas read the other provider fields when get() runs, not when they are assigned, so a
    // provider's dependencies are built lazily on its first use.
    this.memberValidationStoreProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideMemberValidationStore(application));
    this.loginSessionProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideLoginSession(memberValidationStoreProvider.get()));
    this.localeManagerProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideLocaleManager(application));
    this.openDoorFeatureFlagProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideOpenDoorFeatureFlagProvider());
    // First get() builds the login session, and through it the member validation store, plus the
    // flag proxy, before creating the router.
    this.routerProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideRouter(loginSessionProvider.get(), openDoorFeatureFlagProvider.get()));
    this.translationDatabaseProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideTranslationDatabase(application));
    this.translationToolProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideTranslationTool(application, translationDatabaseProvider.get()));
    this.schedulersProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideSchedulersProvider());
    this.oneTrustInteractorProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideOneTrustInteractor(application, localeManagerProvider.get()));
    // MemberScope takes no arguments and has no module function, so its constructor is the
    // provider.
    this.memberScopeProvider = DoubleCheck.provider(MemberScope::new);
    this.okHttpClientProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideOkHttpClient());
    // First get() builds the OkHttp client and reads the data host from ApiConfig at that moment.
    this.retrofitProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideRetrofit(okHttpClientProvider.get()));
    this.modificationDateStorageProvider = DoubleCheck.provider(() -> ApplicationModule.INSTANCE.provideModificationDateStorage(application, localeManagerProvider.get()));
    // Hands out the application as the Context the validation factories ask for.
    Provider<Context> contextProvider = () -> application;
    // Unlike the lambdas above, retrofitProvider is passed as a value here, so it must be assigned
    // before this line or the factories would receive null.
    this.defaultValidationStrategyProvider = DefaultValidationStrategyFactory.create(
        AdvertisingIdProviderFactory.create(contextProvider),
        ValidationServiceDecoratorFactory.create(ValidationServiceFactory.create(retrofitProvider), DateLagStoreFactory.create(contextProvider)));
  }

  /**
   * A new set of initializer objects on every call; building it forces the locale manager, login
   * session and router singletons, and with them the router's registration.
   */
  private Set<AppInitializer> setOfAppInitializer() {
    return ApplicationModule.INSTANCE.provideAppInitializers(coreConfig, localeManagerProvider.get(), loginSessionProvider.get(), routerProvider.get(), application);
  }

  @Override
  public void inject(VPApplication instance) {
    // Each inject replaces the application's initializer set with a freshly built one.
    instance.initializers = setOfAppInitializer();
  }

  @Override
  public Application getContext() {
    return application;
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  @Override
  public Router getLinkRouter() {
    // Same scoped router as getRouter under a second name.
    return routerProvider.get();
  }

  @Override
  public MemberValidationStore memberValidationStore() {
    return memberValidationStoreProvider.get();
  }

  @Override
  public LoginSession getLoginSession() {
    return loginSessionProvider.get();
  }

  @Override
  public LocaleManager getLocaleManager() {
    return localeManagerProvider.get();
  }

  @Override
  public TranslationDatabase getTranslationDatabase() {
    return translationDatabaseProvider.get();
  }

  @Override
  public TranslationTool getTranslationTool() {
    return translationToolProvider.get();
  }

  @Override
  public composeview.ViewFactoryConfiguration getViewFactoryConfiguration() {
    // A new configuration here and a new environment below on each call; neither is shared.
    return new composeview.ViewFactoryConfiguration();
  }

  @Override
  public composeview.ViewFactoryEnvironment getViewFactoryEnvironment() {
    return new composeview.ViewFactoryEnvironment();
  }

  @Override
  public SchedulersProvider getSchedulersProvider() {
    return schedulersProvider.get();
  }

  @Override
  public OneTrustInteractor getOneTrustInteractor() {
    return oneTrustInteractorProvider.get();
  }

  @Override
  public OpenDoorFeatureFlagProvider getOpenDoorFeatureFlagProvider() {
    return openDoorFeatureFlagProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return okHttpClientProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public ModificationDateStorage getModificationDateStorage() {
    return modificationDateStorageProvider.get();
  }

  @Override
  public GeneralParametersRepository getGeneralParametersRepository() {
    // A new repository with a new Retrofit service object on each call, over the shared Retrofit,
    // storage and locale manager.
    return ApplicationModule.INSTANCE.provideGeneralParametersRepository(application, retrofitProvider.get(), modificationDateStorageProvider.get(), localeManagerProvider.get());
  }

  @Override
  public GeneralParametersSaver getGeneralParametersSaver() {
    return ApplicationModule.INSTANCE.provideGeneralParametersSaver(application, modificationDateStorageProvider.get(), localeManagerProvider.get(), translationDatabaseProvider.get());
  }

  @Override
  public LoginValidationHandler loginValidationHandler() {
    // Goes through the two getters above, so each handler gets its own repository and saver; only
    // the login session is shared.
    return ApplicationModule.INSTANCE.provideLoginValidationHandler(application, getGeneralParametersRepository(), getGeneralParametersSaver(), loginSessionProvider.get());
  }

  @Override
  public DefaultValidationStrategy defaultValidationStrategy() {
    return defaultValidationStrategyProvider.get();
  }

  @Override
  public MemberScope memberScope() {
    return memberScopeProvider.get();
  }

  @Override
  public com.garrinia.utils.ResourceProvider getDialogRouteDependency() {
    return new com.garrinia.utils.ResourceProvider(application);
  }

  @Override
  public ApplicationComponent.HomeNavigator homeNavigator() {
    return ApplicationModule.INSTANCE.provideHomeNavigator(routerProvider.get());
  }

  @Override
  public com.garrinia.business.operations.OperationsHelper getOperationsHelper() {
    // A new helper on each call over the shared router.
    return new com.garrinia.business.operations.OperationsHelper(routerProvider.get());
  }

  @Override
  public com.garrinia.features.deeplink.DeepLinkScheme getDeepLinkScheme() {
    // A new scheme object on each call, built from the router library's scheme enum value.
    return new com.garrinia.features.deeplink.DeepLinkScheme(com.dornero.router.deeplink.DeepLinkScheme.Dornero.getValue());
  }

  @Override
  public com.garrinia.router.intentbuilder.HomeIntentBuilderFactory homeIntentBuilderFactory() {
    return new com.garrinia.router.intentbuilder.HomeIntentBuilderFactory(routerProvider.get());
  }

  @Override
  public com.garrinia.vpcore.tracking.mixpanel.MixPanelManager mixPanelManager() {
    // A new Mixpanel manager on each call, not held by the graph.
    return new com.garrinia.vpcore.tracking.mixpanel.MixPanelManager(application);
  }

  @Override
  public com.garrinia.datasource.RegistrationInfoStore parametersDataSource() {
    // A new store on each call, separate from the one each general parameters saver builds.
    return new com.garrinia.datasource.RegistrationInfoStore(application, localeManagerProvider.get());
  }

  @Override
  public com.garrinia.datasource.MemberRepository memberRepository() {
    return new com.garrinia.datasource.MemberRepository();
  }

  @Override
  public com.dornero.vpcore.app.AppInfo getAppInfo() {
    // Built from App.Primary.Default and the package name, anew on each call.
    return new com.dornero.vpcore.app.AppInfo(com.dornero.vpcore.app.App.Primary.Default.INSTANCE, application.getPackageName());
  }

  @Override
  public com.dornero.vpcore.app.AppInfo getAppSettings() {
    // Returns a new AppInfo with the same content as getAppInfo, not the same object.
    return getAppInfo();
  }

  @Override
  public LoginSession getUserSession() {
    // The scoped login session under a second name.
    return getLoginSession();
  }

  @Override
  public com.dornero.chat.route.ChatDependencies getChatDependencies() {
    return new com.dornero.chat.route.ChatDependencies();
  }

  @Override
  public com.garrinia.manager.FeatureFlags getFeatureFlags() {
    // Returns the FeatureFlags object itself; nothing is built.
    return com.garrinia.manager.FeatureFlags.INSTANCE;
  }

  @Override
  public com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig() {
    // The remote config FeatureFlagger holds, not one of the graph's own.
    return com.garrinia.core.featureflags.FeatureFlagger.INSTANCE.getFirebaseRemoteConfig();
  }

  @Override
  public com.dornero.kawaui.compose.theme.StyleProvider getStyleProvider() {
    return new com.dornero.kawaui.compose.theme.StyleProvider();
  }

  @Override
  public com.dornero.vpcore.schedulers.SchedulersProvider.CoroutineDispatchers getCoroutineDispatchers() {
    return new com.dornero.vpcore.schedulers.DefaultCoroutineDispatchers();
  }

  @Override
  public android.webkit.CookieManager getAppCookieManager() {
    // The process-wide WebView cookie manager from the platform; the graph does not keep it.
    return android.webkit.CookieManager.getInstance();
  }

  /**
   * Collects the three bound instances; each setter rejects null at once with a
   * NullPointerException, and build throws IllegalStateException naming the first class left
   * unset.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private Application application;

    private com.garrinia.app.config.AppConfig coreConfig;

    private com.dornero.vpcore.app.AppConfig appConfig;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder coreConfig(com.garrinia.app.config.AppConfig coreConfig) {
      this.coreConfig = Preconditions.checkNotNull(coreConfig);
      return this;
    }

    @Override
    public Builder appConfig(com.dornero.vpcore.app.AppConfig appConfig) {
      this.appConfig = Preconditions.checkNotNull(appConfig);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Checked in this order, so a missing application is reported before a missing config.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(coreConfig, com.garrinia.app.config.AppConfig.class);
      Preconditions.checkBuilderRequirement(appConfig, com.dornero.vpcore.app.AppConfig.class);
      return new DaggerApplicationComponent(application, coreConfig);
    }
  }
}
