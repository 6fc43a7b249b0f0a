/*
 * Injects three dependencies into a CartItemsFragment's fields for Dagger. The injector holds one
 * provider per field. injectMembers draws a value from each provider and assigns it through the
 * static inject methods, which callers can also use to set a single field. Those fields are
 * assigned directly, so they must be visible to this package.
 */
package com.dornero.cart.ui;

import com.dornero.cart.presentation.CartItemsViewModel;
import com.dornero.orderpipe.common.OrderPipeHelper;
import com.dornero.premium.ui.LoyaltyFragmentFactory;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds no state beyond the providers, so one injector can serve any number of fragment instances.
 */
public final class CartItemsFragment_MembersInjector implements MembersInjector<CartItemsFragment> {
  private final Provider<LoyaltyFragmentFactory> premiumNavigatorProvider;

  private final Provider<OrderPipeHelper> orderPipeHelperProvider;

  private final Provider<ProviderViewModelFactory<CartItemsViewModel>> viewModelFactoryProvider;

  public CartItemsFragment_MembersInjector(Provider<LoyaltyFragmentFactory> premiumNavigatorProvider,
      Provider<OrderPipeHelper> orderPipeHelperProvider,
      Provider<ProviderViewModelFactory<CartItemsViewModel>> viewModelFactoryProvider) {
    this.premiumNavigatorProvider = premiumNavigatorProvider;
    this.orderPipeHelperProvider = orderPipeHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CartItemsFragment> create(
      Provider<LoyaltyFragmentFactory> premiumNavigatorProvider,
      Provider<OrderPipeHelper> orderPipeHelperProvider,
      Provider<ProviderViewModelFactory<CartItemsViewModel>> viewModelFactoryProvider) {
    return new CartItemsFragment_MembersInjector(premiumNavigatorProvider, orderPipeHelperProvider, viewModelFactoryProvider);
  }

  /**
   * Assigns premiumNavigator, then orderPipeHelper, then viewModelFactory; each provider's get()
   * runs once per injected fragment.
   */
  @Override
  public void injectMembers(CartItemsFragment instance) {
    injectPremiumNavigator(instance, premiumNavigatorProvider.get());
    injectOrderPipeHelper(instance, orderPipeHelperProvider.get());
    injectViewModel(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, overwriting any earlier value.
   */
  public static void injectPremiumNavigator(CartItemsFragment instance,
      LoyaltyFragmentFactory premiumNavigator) {
    instance.premiumNavigator = premiumNavigator;
  }

  public static void injectOrderPipeHelper(CartItemsFragment instance,
      OrderPipeHelper orderPipeHelper) {
    instance.orderPipeHelper = orderPipeHelper;
  }

  /**
   * Stores the factory itself, not a view model; the fragment obtains its view model through it
   * later.
   */
  public static void injectViewModel(CartItemsFragment instance,
      ProviderViewModelFactory<CartItemsViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
