/*
 * Wires PromotionActivity. inject gives it the translation tool from the application's component
 * and a view model factory, and each view model from that factory gets a new PromotionRemote from
 * PromotionModule. The Retrofit behind that remote comes from the application's component through
 * retrofitProvider. The Builder needs both the application's component and the mode before build.
 */
package com.dornero.promotions.di;

import com.dornero.promotion.domain.repository.PromotionRemote;
import com.dornero.promotions.abstraction.PromotionMode;
import com.dornero.promotions.presentation.PromotionViewModel;
import com.dornero.promotions.ui.PromotionActivity;
import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * PromotionActivity's component, built from the application's component and the screen's mode (bound, though
 * nothing in the graph asks for it yet).
 */
public final class DaggerPromotionComponent implements PromotionComponent {
  private final ApplicationComponent applicationComponent;

  private final Provider<Retrofit> retrofitProvider;

  private DaggerPromotionComponent(ApplicationComponent applicationComponentParam,
      PromotionMode promotionModeParam) {
    this.applicationComponent = applicationComponentParam;
    // Asks the application's component only when the service is first built.
    this.retrofitProvider = () -> Preconditions.checkNotNullFromComponent(applicationComponentParam.getRetrofit());
  }

  public static PromotionComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(PromotionActivity activity) {
    injectPromotionActivity(activity);
  }

  /**
   * Each call wraps retrofitProvider in a new DoubleCheck lazy. Every remote built therefore asks
   * the application's component for Retrofit anew instead of sharing one instance.
   */
  private PromotionRemote promotionRemote() {
    return PromotionModule.providePromotionRemote(DoubleCheck.lazy(retrofitProvider));
  }

  private ProviderViewModelFactory<PromotionViewModel> providerViewModelFactoryOfPromotionViewModel() {
    // The lambda runs only when the factory calls it, and each run builds a new PromotionViewModel
    // with its own remote.
    return new ProviderViewModelFactory<>(() -> new PromotionViewModel(promotionRemote()));
  }

  private PromotionActivity injectPromotionActivity(PromotionActivity instance) {
    // checkNotNullFromComponent throws NullPointerException if the application's component returns
    // null, so the activity never receives a null tool.
    instance.setTranslationTool(
        Preconditions.checkNotNullFromComponent(applicationComponent.getTranslationTool()));
    instance.viewModelFactory = providerViewModelFactoryOfPromotionViewModel();
    return instance;
  }

  private static final class Builder implements PromotionComponent.Builder {
    private ApplicationComponent applicationComponent;

    private PromotionMode promotionMode;

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder promotionMode(PromotionMode promotionMode) {
      this.promotionMode = Preconditions.checkNotNull(promotionMode);
      return this;
    }

    @Override
    public PromotionComponent build() {
      // Each setter rejects null immediately. These checks throw IllegalStateException at build
      // when a setter was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(promotionMode, PromotionMode.class);
      return new DaggerPromotionComponent(applicationComponent, promotionMode);
    }
  }
}
