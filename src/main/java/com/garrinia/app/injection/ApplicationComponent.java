package com.garrinia.app.injection;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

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

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import com.garrinia.features.welcome.validation.LoginValidationHandler;
import com.garrinia.vpcore.validation.DefaultValidationStrategy;
import retrofit2.Retrofit;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The application's object graph, built once by {@link com.garrinia.app.ApplicationComponentHolder}. Screens and
 * feature components read what they need from it.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(VPApplication application);

    Application getContext();

    Router getRouter();

    /** The same router, under the name the link-based screens use. */
    Router getLinkRouter();

    com.garrinia.features.deeplink.DeepLinkScheme getDeepLinkScheme();

    LoginSession getLoginSession();

    MemberValidationStore memberValidationStore();

    LocaleManager getLocaleManager();

    TranslationTool getTranslationTool();

    composeview.ViewFactoryConfiguration getViewFactoryConfiguration();

    composeview.ViewFactoryEnvironment getViewFactoryEnvironment();

    TranslationDatabase getTranslationDatabase();

    SchedulersProvider getSchedulersProvider();

    OneTrustInteractor getOneTrustInteractor();

    OpenDoorFeatureFlagProvider getOpenDoorFeatureFlagProvider();

    OkHttpClient okHttpClient();

    Retrofit getRetrofit();

    ModificationDateStorage getModificationDateStorage();

    GeneralParametersRepository getGeneralParametersRepository();

    GeneralParametersSaver getGeneralParametersSaver();

    LoginValidationHandler loginValidationHandler();

    DefaultValidationStrategy defaultValidationStrategy();

    HomeNavigator homeNavigator();

    com.garrinia.business.operations.OperationsHelper getOperationsHelper();

    /** What the screens that go back to the home build its intent from (VouchersActivity). */
    com.garrinia.router.intentbuilder.HomeIntentBuilderFactory homeIntentBuilderFactory();

    com.dornero.vpcore.app.AppInfo getAppInfo();

    /** The app's settings and the member's session, as the help screens read them (HelpSelectorActivity). */
    com.dornero.vpcore.app.AppInfo getAppSettings();

    LoginSession getUserSession();

    /** What the chat SDK's routes are given (HelpInitializer). */
    com.dornero.chat.route.ChatDependencies getChatDependencies();

    com.garrinia.manager.FeatureFlags getFeatureFlags();

    /** The remote config the feature flags are read from (MemberProfileFragment). */
    com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig();

    /** The KawaUI styles the Compose screens are hosted with (MemberProfileFragment). */
    com.dornero.kawaui.compose.theme.StyleProvider getStyleProvider();

    /** The coroutine dispatchers the post-sales screens load on (OrderDetailsActivity). */
    com.dornero.vpcore.schedulers.SchedulersProvider.CoroutineDispatchers getCoroutineDispatchers();

    /** The app's web cookie store, handed to the Compose screens that open web pages (OrderDetailsActivity). */
    android.webkit.CookieManager getAppCookieManager();

    MemberScope memberScope();

    com.garrinia.vpcore.tracking.mixpanel.MixPanelManager mixPanelManager();

    /** The sign-up rules saved from the general parameters (RegistrationInfo per site). */
    com.garrinia.datasource.RegistrationInfoStore parametersDataSource();

    com.garrinia.datasource.MemberRepository memberRepository();

    /** What the dialog deep link resolves its texts with. */
    com.garrinia.utils.ResourceProvider getDialogRouteDependency();

    /** Opens the home: the root of the app's task once the member or visitor is let in. */
    interface HomeNavigator {
        Intent getHomeIntent(Context context);
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        @BindsInstance
        Builder coreConfig(com.garrinia.app.config.AppConfig coreConfig);

        @BindsInstance
        Builder appConfig(com.dornero.vpcore.app.AppConfig appConfig);

        ApplicationComponent build();
    }
}
