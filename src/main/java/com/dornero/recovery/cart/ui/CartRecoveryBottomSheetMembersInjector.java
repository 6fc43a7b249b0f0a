/*
 * Sets the two injected fields of CartRecoveryBottomSheet: injectMembers reads the view model
 * factory and the intent builder from their providers at each call and writes them straight into
 * the fragment's fields, view model factory first. The static inject methods set one field each
 * and need no injector instance. Because the fields are written directly, they must stay visible
 * to this package and cannot be private.
 */
package com.dornero.recovery.cart.ui;

import com.dornero.recovery.cart.presentation.CartRecoveryPresenter;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.router.intentbuilder.ActivityIntentBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartRecoveryBottomSheetMembersInjector implements MembersInjector<CartRecoveryBottomSheet> {
  private final Provider<ProviderViewModelFactory<CartRecoveryPresenter>> viewModelFactoryProvider;

  private final Provider<ActivityIntentBuilder> orderPipeIntentBuilderProvider;

  public CartRecoveryBottomSheetMembersInjector(
      Provider<ProviderViewModelFactory<CartRecoveryPresenter>> viewModelFactoryProvider,
      Provider<ActivityIntentBuilder> orderPipeIntentBuilderProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderPipeIntentBuilderProvider = orderPipeIntentBuilderProvider;
  }

  public static MembersInjector<CartRecoveryBottomSheet> create(
      Provider<ProviderViewModelFactory<CartRecoveryPresenter>> viewModelFactoryProvider,
      Provider<ActivityIntentBuilder> orderPipeIntentBuilderProvider) {
    return new CartRecoveryBottomSheetMembersInjector(viewModelFactoryProvider, orderPipeIntentBuilderProvider);
  }

  @Override
  public void injectMembers(CartRecoveryBottomSheet instance) {
    // Nothing is cached: a second injectMembers on the same fragment replaces both fields with
    // fresh provider values.
    injectViewModel(instance, viewModelFactoryProvider.get());
    injectRouter(instance, orderPipeIntentBuilderProvider.get());
  }

  public static void injectViewModel(CartRecoveryBottomSheet instance,
      ProviderViewModelFactory<CartRecoveryPresenter> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRouter(CartRecoveryBottomSheet instance, ActivityIntentBuilder orderPipeIntentBuilder) {
    instance.orderPipeIntentBuilder = orderPipeIntentBuilder;
  }
}
