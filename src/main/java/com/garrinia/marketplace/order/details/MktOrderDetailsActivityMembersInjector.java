/*
 * Copies dependencies from Dagger providers into the activity's public fields. injectMembers calls
 * get on each provider once per call and assigns in a fixed order: help intent factory, resource
 * provider, presenter, price formatter, then site id. Each static inject method sets a single
 * field and can also be called on its own.
 */
package com.garrinia.marketplace.order.details;

import com.garrinia.marketplace.utils.PriceFormatter;
import com.garrinia.router.intentbuilder.HelpIntentFactory;
import com.garrinia.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MktOrderDetailsActivityMembersInjector implements MembersInjector<MktOrderDetailsActivity> {
  private final Provider<HelpIntentFactory> intentBuilderProvider;
  private final Provider<ResourceProvider> resourceProvider;
  private final Provider<OrderDetailsPresenter> presenterProvider;
  private final Provider<PriceFormatter> priceFormatterProvider;
  private final Provider<Integer> siteIdProvider;

  public MktOrderDetailsActivityMembersInjector(Provider<HelpIntentFactory> intentBuilderProvider,
      Provider<ResourceProvider> resourceProvider, Provider<OrderDetailsPresenter> presenterProvider,
      Provider<PriceFormatter> priceFormatterProvider, Provider<Integer> siteIdProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
    this.resourceProvider = resourceProvider;
    this.presenterProvider = presenterProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.siteIdProvider = siteIdProvider;
  }

  @Override
  public void injectMembers(MktOrderDetailsActivity instance) {
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPriceFormatter(instance, priceFormatterProvider.get());
    // The Integer from siteIdProvider is unboxed into injectSiteId's int parameter, so a null
    // value would throw NullPointerException here.
    injectSiteId(instance, siteIdProvider.get());
  }

  public static void injectIntentBuilder(MktOrderDetailsActivity instance, HelpIntentFactory intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectResourceProvider(MktOrderDetailsActivity instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * The presenter parameter is typed Object and cast here, so anything other than an
   * OrderDetailsPresenter throws ClassCastException.
   */
  public static void injectPresenter(MktOrderDetailsActivity instance,
      Object presenter) {
    instance.presenter = (OrderDetailsPresenter)presenter;
  }

  public static void injectPriceFormatter(MktOrderDetailsActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectSiteId(MktOrderDetailsActivity instance, int siteId) {
    instance.siteId = siteId;
  }
}
