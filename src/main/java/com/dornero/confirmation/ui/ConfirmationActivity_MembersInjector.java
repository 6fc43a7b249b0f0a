/*
 * Sets ConfirmationActivity's injected fields one by one, with each static method writing its
 * value straight into a non-private field of the given activity. Nothing here checks for null or
 * for a field set twice, and a field stays unset until its method is called. Code in the activity
 * that reads these fields must therefore run after injection.
 */
package com.dornero.confirmation.ui;

import com.dornero.confirmation.presentation.ConfirmationViewModel;
import com.dornero.confirmation.presentation.RedirectWebViewClient;
import com.dornero.confirmation.presentation.image.ConfirmationImageUrlProvider;
import com.dornero.orderpipe.common.OrderPipeRouter;
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory;
import com.garrinia.locale.LocaleManager;
import com.garrinia.router.intentbuilder.HomeIntentBuilder2;
import com.garrinia.router.intentbuilder.postsales.PostSalesIntentBuilder;

public final class ConfirmationActivity_MembersInjector {
  public static void injectViewModelFactory(ConfirmationActivity instance, ProviderViewModelFactory<ConfirmationViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfirmationImageUrlProvider(ConfirmationActivity instance, ConfirmationImageUrlProvider confirmationImageUrlProvider) {
    instance.confirmationImageUrlProvider = confirmationImageUrlProvider;
  }

  public static void injectRouter(ConfirmationActivity instance, OrderPipeRouter router) {
    instance.router = router;
  }

  /**
   * The HomeIntentBuilder2 value is stored as it is in the field named homeIntentBuilderFactory.
   */
  public static void injectHomeIntentBuilderFactory(ConfirmationActivity instance, HomeIntentBuilder2 homeIntentBuilderFactory) {
    instance.homeIntentBuilderFactory = homeIntentBuilderFactory;
  }

  public static void injectLocaleManager(ConfirmationActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectOrdersIntentBuilder(ConfirmationActivity instance, PostSalesIntentBuilder ordersIntentBuilder) {
    instance.ordersIntentBuilder = ordersIntentBuilder;
  }

  /**
   * The RedirectWebViewClient is stored as trustedShopWebViewClient. Attaching it to a web view is
   * left to the activity.
   */
  public static void injectTrustedShopWebViewClient(ConfirmationActivity instance, RedirectWebViewClient trustedShopWebViewClient) {
    instance.trustedShopWebViewClient = trustedShopWebViewClient;
  }
}
