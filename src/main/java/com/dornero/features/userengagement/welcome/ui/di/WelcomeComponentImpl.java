/*
 * Dagger component that supplies the CRM opt-in, email opt-in and welcome voucher screens.
 * initialize builds a chain of providers from the MemberComponent: Retrofit feeds the opt-in data
 * source, which feeds the WelcomeRepository; the CRM use case also takes the LocaleManager, and
 * both use cases share the one repository provider. Each use case, with the schedulers provider,
 * drives a view model factory, and the activities receive a ProviderViewModelFactory wrapping it
 * plus a tracker built from the member component's Context. Instances come from builder(), which
 * insists on a MemberComponent.
 */
package com.dornero.features.userengagement.welcome.ui.di;

import com.dornero.features.userengagement.welcome.data.RegistrationOptInsDataSource;
import com.dornero.features.userengagement.welcome.data.di.RegistrationOptInsDataSourceFactory;
import com.dornero.features.userengagement.welcome.domain.WelcomeRepository;
import com.dornero.features.userengagement.welcome.domain.WelcomeRepositoryFactory;
import com.dornero.features.userengagement.welcome.domain.tracking.CrmOptInTracker;
import com.dornero.features.userengagement.welcome.domain.tracking.EmailOptInTracker;
import com.dornero.features.userengagement.welcome.domain.tracking.WelcomeVoucherTracker;
import com.dornero.features.userengagement.welcome.domain.usecase.OptInUseCase;
import com.dornero.features.userengagement.welcome.domain.usecase.OptInUseCaseFactory;
import com.dornero.features.userengagement.welcome.domain.usecase.UpdateCrmOptInUseCase;
import com.dornero.features.userengagement.welcome.domain.usecase.UpdateCrmOptInUseCaseFactory;
import com.dornero.features.userengagement.welcome.presentation.CrmOptInViewModel;
import com.dornero.features.userengagement.welcome.presentation.EmailOptInViewModel;
import com.dornero.features.userengagement.welcome.presentation.OptInViewModelFactory;
import com.dornero.features.userengagement.welcome.presentation.WelcomeViewModelFactory;
import com.dornero.features.userengagement.welcome.ui.CrmOptInActivity;
import com.dornero.features.userengagement.welcome.ui.CrmOptInActivityInjector;
import com.dornero.features.userengagement.welcome.ui.EmailOptInActivity;
import com.dornero.features.userengagement.welcome.ui.EmailOptInActivityInjector;
import com.dornero.features.userengagement.welcome.ui.WelcomeVoucherActivity;
import com.dornero.features.userengagement.welcome.ui.WelcomeVoucherActivityInjector;
import com.garrinia.app.injection.MemberComponent;
import com.garrinia.core.base.scheduler.SchedulersProvider;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.locale.LocaleManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WelcomeComponentImpl implements WelcomeComponent {
  /**
   * Every provider below is assigned once in initialize, in dependency order, and afterwards only
   * read through get().
   */
  public Provider<Retrofit> retrofitProvider;

  public Provider<RegistrationOptInsDataSource> optInsDataSourceProvider;

  public Provider<LocaleManager> localeProvider;

  public Provider<WelcomeRepository> optInsRepositoryProvider;

  public Provider<UpdateCrmOptInUseCase> welcomeUseCaseProvider;

  public Provider<SchedulersProvider> schedulersProvider;

  public Provider<CrmOptInViewModel> presenterProvider;

  public Provider<OptInUseCase> optInUseCaseProvider;

  public Provider<EmailOptInViewModel> optInPresenterProvider;

  /**
   * Source of the Context for every tracker created below.
   */
  public final MemberComponent memberComponent;

  public final WelcomeComponentImpl self = this;

  /**
   * initialize has to run in the constructor because the inject methods read the provider fields
   * it sets.
   */
  public WelcomeComponentImpl(MemberComponent memberComponentParam) {
    this.memberComponent = memberComponentParam;
    initialize(memberComponentParam);

  }

  public static WelcomeComponent.Builder builder() {
    return new WelcomeComponentBuilder();
  }

  public final CrmOptInTracker createCrmOptInTracker() {
    // A new tracker on each call; checkNotNullFromComponent throws if the member component returns
    // a null Context. The email and voucher trackers follow the same pattern.
    return new CrmOptInTracker(Preconditions.checkNotNullFromComponent(memberComponent.getContext()));
  }

  public final EmailOptInTracker createOptInTracker() {
    return new EmailOptInTracker(Preconditions.checkNotNullFromComponent(memberComponent.getContext()));
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final MemberComponent memberComponentParam) {
    // Order matters: each create call captures the provider field passed to it, so a provider must
    // be assigned before any that depends on it, or null would be captured.
    this.retrofitProvider = new RetrofitProvider(memberComponentParam);
    this.optInsDataSourceProvider = RegistrationOptInsDataSourceFactory.create(retrofitProvider);
    this.localeProvider = new LocaleProvider(memberComponentParam);
    this.optInsRepositoryProvider = WelcomeRepositoryFactory.create(optInsDataSourceProvider);
    // The CRM use case needs the locale as well as the repository; the email use case further down
    // takes only the repository.
    this.welcomeUseCaseProvider = UpdateCrmOptInUseCaseFactory.create(localeProvider, optInsRepositoryProvider);
    this.schedulersProvider = new SchedulersProviderFactory(memberComponentParam);
    this.presenterProvider = WelcomeViewModelFactory.create(welcomeUseCaseProvider, schedulersProvider);
    this.optInUseCaseProvider = OptInUseCaseFactory.create(optInsRepositoryProvider);
    // Both view model providers share the single schedulers provider.
    this.optInPresenterProvider = OptInViewModelFactory.create(optInUseCaseProvider, schedulersProvider);
  }

  public final CrmOptInActivity injectCrmOptInActivity(CrmOptInActivity instance) {
    // Each injection gets its own LaunchErrorHandler and tracker, while the view model factory
    // wraps the shared presenterProvider.
    CrmOptInActivityInjector.injectErrorHandler(instance, new LaunchErrorHandler());
    CrmOptInActivityInjector.injectViewModelFactory(instance, crmOptInViewModel());
    CrmOptInActivityInjector.injectTracker(instance, createCrmOptInTracker());
    return instance;
  }

  public final EmailOptInActivity injectEmailOptInActivity(EmailOptInActivity instance) {
    EmailOptInActivityInjector.injectErrorHandler(instance, new LaunchErrorHandler());
    EmailOptInActivityInjector.injectViewModelFactory(instance, emailOptInViewModel());
    EmailOptInActivityInjector.injectTracker(instance, createOptInTracker());
    return instance;
  }

  public final WelcomeVoucherActivity injectWelcomeVoucherActivity(WelcomeVoucherActivity instance) {
    // The voucher screen only needs a tracker and gets no view model factory.
    WelcomeVoucherActivityInjector.injectTracker(instance, createVoucherTracker());
    return instance;
  }

  @Override
  public void inject(WelcomeVoucherActivity activity) {
    injectWelcomeVoucherActivity(activity);
  }

  public final ProviderViewModelFactory<CrmOptInViewModel> crmOptInViewModel() {
    // A new factory object per call, but each delegates to the same presenterProvider built in
    // initialize.
    return new ProviderViewModelFactory<>(presenterProvider);
  }

  public final WelcomeVoucherTracker createVoucherTracker() {
    return new WelcomeVoucherTracker(Preconditions.checkNotNullFromComponent(memberComponent.getContext()));
  }

  @Override
  public void inject(CrmOptInActivity activity) {
    injectCrmOptInActivity(activity);
  }

  public final ProviderViewModelFactory<EmailOptInViewModel> emailOptInViewModel() {
    return new ProviderViewModelFactory<>(optInPresenterProvider);
  }

  @Override
  public void inject(EmailOptInActivity activity) {
    injectEmailOptInActivity(activity);
  }

  /**
   * Builder for WelcomeComponentImpl. memberComponent must be called before build.
   */
  public static final class WelcomeComponentBuilder implements Builder {
    public MemberComponent component;

    @Override
    public WelcomeComponentBuilder memberComponent(MemberComponent component) {
      // A null member component fails here, not at build; calling this again replaces the earlier
      // one.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public WelcomeComponent build() {
      // Dagger throws here if memberComponent was never called, so a component is never built without
      // a MemberComponent.
      Preconditions.checkBuilderRequirement(component, MemberComponent.class);
      return new WelcomeComponentImpl(component);
    }
  }

  public static final class RetrofitProvider implements Provider<Retrofit> {
    public final MemberComponent component;

    public RetrofitProvider(MemberComponent component) {
      this.component = component;
    }

    @Override
    public Retrofit get() {
      // Reads the member component on every get(), adding no caching of its own; a null result
      // throws through checkNotNullFromComponent.
      return Preconditions.checkNotNullFromComponent(component.getRetrofit());
    }
  }

  public static final class LocaleProvider implements Provider<LocaleManager> {
    public final MemberComponent component;

    public LocaleProvider(MemberComponent component) {
      this.component = component;
    }

    @Override
    public LocaleManager get() {
      // Same per-call lookup as RetrofitProvider, for the LocaleManager.
      return Preconditions.checkNotNullFromComponent(component.getLocaleManager());
    }
  }

  public static final class SchedulersProviderFactory implements Provider<SchedulersProvider> {
    public final MemberComponent component;

    public SchedulersProviderFactory(MemberComponent component) {
      this.component = component;
    }

    @Override
    public SchedulersProvider get() {
      // Same per-call lookup, for the schedulers.
      return Preconditions.checkNotNullFromComponent(component.getSchedulersProvider());
    }
  }
}
