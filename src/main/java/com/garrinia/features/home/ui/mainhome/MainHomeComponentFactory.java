package com.garrinia.features.home.ui.mainhome;

import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.core.utils.StatusBarHeightProvider;
import com.garrinia.features.home.domain.repository.HomeRepository;
import com.garrinia.features.home.presentation.mainhome.MainHomeViewModel;
import com.garrinia.features.home.remote.service.HomeService;
import com.garrinia.features.home.ui.HomesComponent;
import com.garrinia.features.home.ui.QuantityViewModel;
import com.garrinia.features.home.ui.cart.CartToolbarDelegate;
import com.garrinia.viewmodel.managers.CartMenuItemAnimator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * MainHomeComponent built from the host's HomesComponent. The view models come through
 * providers, so the fragment's view model store decides when a new one is made.
 */
public final class MainHomeComponentFactory implements MainHomeComponent {
  private final HomesComponent homesComponent;

  private final Provider<MainHomeViewModel> mainHomeViewModelProvider;

  private final Provider<QuantityViewModel> quantityViewModelProvider;

  private MainHomeComponentFactory(HomesComponent homesComponentParam) {
    this.homesComponent = homesComponentParam;
    final ApplicationComponent applicationComponent = homesComponentParam.applicationComponent();
    this.mainHomeViewModelProvider = () -> new MainHomeViewModel(
        new HomeRepository(Preconditions.checkNotNullFromComponent(applicationComponent.getRetrofit()).create(HomeService.class)),
        Preconditions.checkNotNullFromComponent(applicationComponent.getSchedulersProvider()));
    this.quantityViewModelProvider = QuantityViewModel::new;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainHomeFragment fragment) {
    fragment.viewModelFactory = new ProviderViewModelFactory<>(mainHomeViewModelProvider);
    fragment.sharedViewModelFactory = new ProviderViewModelFactory<>(quantityViewModelProvider);
    fragment.router = homesComponent.homeNavigator();
    fragment.cartDelegate = new CartToolbarDelegate(
        Preconditions.checkNotNullFromComponent(homesComponent.applicationComponent().getRouter()));
    fragment.cartMenuItemAnimator = new CartMenuItemAnimator();
    fragment.statusBarHeightProvider = new StatusBarHeightProvider();
  }

  public static final class Builder {
    private HomesComponent homesComponent;

    private Builder() {
    }

    public Builder homesComponent(HomesComponent homesComponent) {
      this.homesComponent = Preconditions.checkNotNull(homesComponent);
      return this;
    }

    public MainHomeComponent build() {
      Preconditions.checkBuilderRequirement(homesComponent, HomesComponent.class);
      return new MainHomeComponentFactory(homesComponent);
    }
  }
}
